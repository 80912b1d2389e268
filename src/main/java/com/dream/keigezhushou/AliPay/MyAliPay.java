package com.dream.keigezhushou.AliPay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Alipay checkout. new MyAliPay().build(activity) gives a Builder; after its setters, pay(view)
 * asks Alipay on a background thread and reports on the main thread to the PayCallBackListener set
 * by then (callers set it right after pay). The result status is 9000 (paid), 8000 (being
 * confirmed) or 0 (any other Alipay answer: failed or cancelled).
 */
public class MyAliPay {
    /** The merchant's Alipay app id; none is configured, so orders go unsigned. */
    public static final String APPID = "";

    public Builder build(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private String subTitle;
        private String orderMessage;
        private String price;
        private String outTradeNo;
        private PayCallBackListener payCallBackListener;

        public interface PayCallBackListener {
            void onPayCallBack(int resultStatus, String resultInfo, String message);
        }

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setOrderMessage(String orderMessage) {
            this.orderMessage = orderMessage;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setOutTradeNo(String outTradeNo) {
            this.outTradeNo = outTradeNo;
        }

        public void setPayCallBackListener(PayCallBackListener payCallBackListener) {
            this.payCallBackListener = payCallBackListener;
        }

        /** The pay button stays disabled until Alipay has answered. */
        public void pay(final View view) {
            final String orderInfo = OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildOrderParamMap(
                    APPID, subTitle, orderMessage, price, outTradeNo));
            if (view != null) {
                view.setEnabled(false);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) {
                                view.setEnabled(true);
                            }
                            String status = result.get("resultStatus");
                            int code = "9000".equals(status) ? 9000 : "8000".equals(status) ? 8000 : 0;
                            if (payCallBackListener != null) {
                                payCallBackListener.onPayCallBack(code, result.get("result"), result.get("memo"));
                            }
                        }
                    });
                }
            }).start();
        }
    }
}
