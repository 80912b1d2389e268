/*
 * Inflates the lyric page layout and binds its text view with ButterKnife; nothing here fills in
 * the text.
 */
package com.dream.keigezhushou.Activity.acty.listen.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dream.keigezhushou.R;

/**
 * Lyric page: one text area for the words of the song.
 */
public class MusicWordsFragment extends Fragment {

    @BindView(R.id.id_words)
    TextView idWords;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout_ attributes have no container
        // to apply to.
        View view = inflater.inflate(R.layout.fragment_music_words, null);
        ButterKnife.bind(this, view);
        return view;
    }

}
