/*
 * Shows the singer's photo in a circular view that starts spinning as soon as the fragment's view
 * is built; the lyrics TextView is bound alongside it but not touched here.
 */
package com.dream.keigezhushou.Activity.acty.listen.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.Activity.view.CircleImageView;
import com.dream.keigezhushou.R;

public class SingerPictureFragment extends Fragment {

    @BindView(R.id.id_singerphoto)
    CircleImageView idSingerphoto;
    @BindView(R.id.id_words)
    TextView idWords;
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent the view is not attached here and the root's XML layout parameters
        // are ignored.
        View view = inflater.inflate(R.layout.fragment_singerphoto, null);
        ButterKnife.bind(this, view);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        // A linear interpolator keeps the spin at a constant speed with no easing.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        idSingerphoto.startAnimation(animation);
        return view;
    }

}
