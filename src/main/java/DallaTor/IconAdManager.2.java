package DallaTor;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import decoder.StringDecoder;

public class IconAdManager {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private Activity activity;
    AdInfo adInfo;
    FullscreenAd fullscreenAd;
    IconView iconView;
    FrameLayout container;
    AdStats statsTracker;

    private final FullscreenAd.Listener adListener = new FullscreenAd.Listener() {

        @Override
        public void onReward() {
            onRewardEarned();
        }

        @Override
        public void onAdClosed() {
            IconAdManager.this.onAdClosed();
        }

        @Override
        public void onAdDetached() {
            fullscreenAd.setListener(null);
        }
    };

    /**
     * 显示图标广告的主方法
     * @param activity 当前活动
     * @param width 图标宽度
     * @param height 图标高度
     * @param x X坐标位置
     * @param y Y坐标位置
     */
    public void showIconAd(Activity activity, int width, int height, int x, int y) {
        // 记录广告显示参数
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + width +
                StringDecoder.decode(new byte[]{}, "") + height +
                StringDecoder.decode(new byte[]{}, "") + x + 
                StringDecoder.decode(new byte[]{}, "") + y);
                
        // 检查活动是否有效
        if (this.activity != null && this.activity.isFinishing()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            hideIconAd();
        }
        this.activity = activity;

        // 如果容器未创建，创建并添加图标容器视图
        if (container == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                container = new FrameLayout(this.activity);
                container.setBackgroundColor(Color.TRANSPARENT);
                // 设置容器的尺寸为全屏大小
                FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                this.activity.addContentView(container, fp);
            } catch (Exception e) {
                // 调试输出
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // 如果图标视图未创建，创建图标视图
        if (iconView == null) {
            iconView = new IconView(activity, adInfo, width, height);
        }
        // 如果图标视图已添加到容器，更新图标位置
        if (iconView.getParent() != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            iconView.setX(x);
            iconView.setY(y);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height);
                iconView.setX(x);
                iconView.setY(y);
                container.addView(iconView, fp1);
                // 广告显示上报
                onAdShown();
            } catch (Exception e) {
                // 调试输出
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        // 为图标视图添加点击监听器
        iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIconClicked();
            }
        });
    }


    //取消显示广告
    public void hideIconAd() {
        if (iconView != null) {
            try {
                if (iconView.getParent() != null)
                    ((ViewGroup) iconView.getParent()).removeView(iconView);
                iconView = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        if (container != null) {
            try {
                if (container.getParent() != null)
                    ((ViewGroup) container.getParent()).removeView(container);
                container = null;
            } catch (Exception e) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }
        releaseAd();
    }


    public void releaseAd() {
        if (fullscreenAd != null) {
            fullscreenAd.recycle();
            fullscreenAd = null;
        }
    }

    public void showAd() {
        if (fullscreenAd != null) {
            fullscreenAd.show();
        }
    }

    public void hideAd() {
        if (fullscreenAd != null) {
            fullscreenAd.hide();
        }
    }

    public void onAdShown() {
        if (statsTracker != null) {
            statsTracker.addShowCount();
        }
        AdCenter.getInstance().recordShown(this);
    }

    public void onIconClicked() {
        if (adInfo == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adInfo.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(adInfo.url)) {
                
                launcher.IntentHelper.openInBrowser(activity, adInfo.url);
            }
        } else if (TextUtils.equals(adInfo.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(adInfo.packageName)) {
                
                launcher.IntentHelper.openApp(activity, adInfo.packageName, adInfo.url);
            }
        } else if (TextUtils.equals(adInfo.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (fullscreenAd == null) {
                
                fullscreenAd = (FullscreenAd) AdCenter.getInstance().getAds().get(adInfo.id);
                if (fullscreenAd != null) {
                    fullscreenAd.setListener(adListener);
                    // 确保广告广告视图已添加到容器，否则添加
                    FullscreenAdView view = fullscreenAd.getView();
                    if (view != null && view.getParent() == null) {
                        ViewGroup.LayoutParams fp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.addContentView(view, fp);
                        fullscreenAd.pause();
                    }
                }
            } else {
                fullscreenAd.show();
                FullscreenAdView view = fullscreenAd.getView();
                if (view != null) {
                    fullscreenAd.setListener(adListener);
                }
            }
        }
        AdCenter.getInstance().recordClick(this);
    }


    public void onRewardEarned() {
        AdCenter.getInstance().recordReward(this);
    }

    public void onAdClosed() {
        AdCenter.getInstance().reportLoad(this);
    }
}
