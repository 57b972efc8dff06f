/*
 * Places a clickable ad icon over an activity and acts on its click according to the slot's
 * config. The click can open a URL in the browser, open an app, or attach and then show an H5
 * full-screen ad taken from IconAdManager's active ads. showIconAd builds the full-screen
 * transparent container and the icon lazily and only moves the icon on later calls. hideIconAd
 * tears both down and releases the full-screen ad, so the next showIconAd rebuilds everything.
 * Shows, clicks, rewards and closes are reported to IconAdManager; a show also counts against the
 * FrequencyLimiter when one is set.
 */
package DallaTor;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.AdData;
import ads.AdLayoutView;
import ads.AdViewController;
import ads.FrequencyLimiter;
import decoder.StringDecoder;
import evvalix.H5RewardView;

/** One icon ad slot: its icon on screen, the click's target and its full-screen H5 ad. */
public class IconAdSlot {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * The activity the views were last added to; a later showIconAd with a different or finishing
     * activity tears the old views down first.
     */
    private Activity activity;
    /**
     * Read on every click; while it is null, a click logs and does nothing else.
     */
    AdData config;
    /**
     * Null until the first H5-type click fetches it by config.id; releaseAd drops it, so the next
     * click fetches again.
     */
    AdViewController fullscreenAd;
    /**
     * Built once with the width and height of the first showIconAd; later calls reposition it but
     * never resize it.
     */
    AdLayoutView iconView;
    /**
     * Full-screen transparent layer laid over the activity's content, holding the icon at absolute
     * x and y.
     */
    FrameLayout container;
    /**
     * Optional; when set, each attach of the icon adds one show to its count.
     */
    FrequencyLimiter limiter;

    /**
     * Routes the full-screen ad's reward and close to this slot's reports; the shown event is
     * ignored.
     */
    private final AdViewController.Listener adListener = new AdViewController.Listener() {

        @Override
        public void onReward() {
            onRewardEarned();
        }

        @Override
        public void onClosed() {
            IconAdSlot.this.onAdClosed();
        }

        @Override
        public void onShown() {
        }
    };

    /**
     * 显示图标广告的主方法
     * @param activity 当前活动
     * @param x X坐标位置
     * @param y Y坐标位置
     * @param width 图标宽度
     * @param height 图标高度
     */
    public void showIconAd(Activity activity, int x, int y, int width, int height) {
        // 记录广告显示参数
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + width +
                StringDecoder.decode(new byte[]{}, "") + height +
                StringDecoder.decode(new byte[]{}, "") + x + 
                StringDecoder.decode(new byte[]{}, "") + y);
                
        // 检查活动是否有效
        if (this.activity != null && (this.activity.isFinishing() || this.activity != activity)) {
            // The old views belong to another window or a dying one, so they are removed before
            // the activity field is replaced.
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
                // addContentView adds the container on top of the existing content instead of
                // replacing it.
                this.activity.addContentView(container, fp);
            } catch (Exception e) {
                // 调试输出
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                e.printStackTrace();
            }
        }

        // 如果图标视图未创建，创建图标视图
        if (iconView == null) {
            // config is passed at creation, so it should be set before the first showIconAd.
            iconView = new AdLayoutView(activity, config, width, height);
        }
        // 如果图标视图已添加到容器，更新图标位置
        if (iconView.getParent() != null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            // Already on screen: only the position changes and no further show is reported.
            iconView.setX(x);
            iconView.setY(y);
        } else {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            try {
                FrameLayout.LayoutParams fp1 = new FrameLayout.LayoutParams(width, height);
                iconView.setX(x);
                iconView.setY(y);
                // The show is reported only here, when the icon is newly attached. Example: three
                // showIconAd calls in a row report one show.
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
        // Each view is removed from whichever parent holds it and then nulled, so the next
        // showIconAd creates fresh views.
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
        // Dropping the icon also frees the full-screen ad, so a later click fetches a new one.
        releaseAd();
    }


    /**
     * Recycles the full-screen ad and clears the field; later showAd and hideAd calls do nothing
     * until a click fetches one again.
     */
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
        if (limiter != null) {
            limiter.addShowCount();
        }
        IconAdManager.getInstance().reportShow(this);
    }

    /**
     * Needs both a config and a live activity; if either is missing, the click is neither acted on
     * nor reported.
     */
    public void onIconClicked() {
        if (config == null) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // config.type selects one of three actions; a type that matches none still reaches the
        // click report below.
        if (TextUtils.equals(config.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(config.url)) {
                
                launcher.IntentHelper.openInBrowser(activity, config.url);
            }
        } else if (TextUtils.equals(config.type, StringDecoder.decode(new byte[]{}, ""))) {
            if (!TextUtils.isEmpty(config.appId)) {
                
                launcher.IntentHelper.openApp(activity, config.appId, config.url);
            }
        } else if (TextUtils.equals(config.type, StringDecoder.decode(new byte[]{}, ""))) {
            // On the first H5 click the ad is only fetched, attached and paused, not shown; the
            // next click goes to the branch that calls show. If IconAdManager has no ad for
            // config.id, nothing is attached.
            if (fullscreenAd == null) {
                
                fullscreenAd = IconAdManager.getInstance().getActiveAds().get(config.id);
                if (fullscreenAd != null) {
                    fullscreenAd.setListener(adListener);
                    // 确保广告广告视图已添加到容器，否则添加
                    H5RewardView view = fullscreenAd.getAdView();
                    // The view is added only when it has no parent, because Android refuses to add
                    // a view that already has one.
                    if (view != null && view.getParent() == null) {
                        ViewGroup.LayoutParams fp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.addContentView(view, fp);
                        fullscreenAd.pause();
                    }
                }
            } else {
                // Later clicks show the ad already held and set the listener again.
                fullscreenAd.show();
                H5RewardView view = fullscreenAd.getAdView();
                if (view != null) {
                    fullscreenAd.setListener(adListener);
                }
            }
        }
        // Reached by every click that passes the config and activity checks, whatever the branch
        // did.
        IconAdManager.getInstance().reportClick(this);
    }


    /**
     * A reward from the full-screen ad is reported to IconAdManager as a load.
     */
    public void onRewardEarned() {
        IconAdManager.getInstance().reportLoad(this);
    }

    public void onAdClosed() {
        IconAdManager.getInstance().reportClose(this);
    }

    /** The game goes on: the full-screen ad is hidden. */
    public void resume() {
        // Hides the full-screen ad but keeps it, so a later showAd or click can bring it back.
        hideAd();
    }
}
