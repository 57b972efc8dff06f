/*
 * Shows a vertical panel with a top bar above a WebView that loads config.url. Links with certain
 * prefixes are handed to an external activity; other links load in the view. When config.type
 * matches a particular decoded value, the bar gets taller and gains a progress bar, a timer label
 * and a clickable claim row. startCountdown fills the bar over config.countdownSeconds, then sets
 * rewardReady and notifies the H5Listener, and claim clicks are forwarded only after that. The
 * host starts the countdown itself, because the constructor never does, and resetReward cancels
 * and restarts it.
 */
package evvalix;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.android.game.R;

public class H5RewardView extends LinearLayout {

    /**
     * Set only by the two-argument constructor; the one-argument constructor leaves this and every
     * view unset.
     */
    private H5Config config;
    /**
     * Becomes true only in the timer's onFinish and false again in resetReward; it gates claim
     * clicks.
     */
    private boolean rewardReady = false;
    H5Listener h5Listener;

    public H5RewardView(Context context) {
        super(context);
    }

    public H5RewardView(Context context, H5Config config) {
        super(context);
        this.config = config;
        init(context);
    }
    private void init(Context context) {
        setOrientation(VERTICAL);
        // The bar is added first, so the WebView added next sits below it.
        buildViews(context);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Assigned here in the constructor; the field is declared further down with the other
        // views.
        webView = new WebView(context);
        addView(webView, lp);

        webView.setWebViewClient(new WebViewClient() {

            @RequiresApi(api = 21)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Any exception is printed and the request falls through to the default handling
                // below.
                try {
                    String url = request.getUrl().toString();
                    // Links with these prefixes are handed to an external activity
                    if (!TextUtils.isEmpty(url) && (url.startsWith(strdecoder.StringDecoder.decode(new byte[]{}, ""))
                            || url.startsWith(strdecoder.StringDecoder.decode(new byte[]{}, ""))
                            || url.startsWith(strdecoder.StringDecoder.decode(new byte[]{}, "")))) {
                        Intent intent = new Intent(strdecoder.StringDecoder.decode(new byte[]{}, ""));
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        // Returning true stops the WebView from loading the URL itself.
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The default WebViewClient returns false, so the page loads inside this view.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        // The loaded page gets JavaScript and DOM storage.
        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        webView.loadUrl(config.url);

        webView.setOnKeyListener(new OnKeyListener() { // webview can go back
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down event is handled, so one press is not acted on twice.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return true;
                    }
                    // Back with no page history closes the panel, and returning false lets the
                    // event propagate.
                    onClose();
                }
                return false;
            }
        });
    }

    public void reload() {
        // The one-argument constructor never creates the WebView, so this check keeps the call
        // harmless there.
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Non-null from startCountdown until cancelCountdown; onFinish does not clear it.
     */
    private CountDownTimer countDownTimer;
    private WebView webView;

    /**
     * These two stay null unless the countdown layout is built, hence the null checks wherever
     * they are used.
     */
    private TextView timerText;
    private ProgressBar progressBar;

    private void buildViews(Context context) {

        // Heights are in dp; 153 leaves room for the progress row, which is placed 60 dp down.
        int topBarHeight = 63;
        if (TextUtils.equals(config.type, strdecoder.StringDecoder.decode(new byte[]{}, ""))) {
            topBarHeight = 153;
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, dp(context, topBarHeight));
        RelativeLayout topRl = new RelativeLayout(context);
        topRl.setBackgroundColor(Color.parseColor(strdecoder.StringDecoder.decode(new byte[]{}, "")));
        addView(topRl, lp);

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        rllp.leftMargin = dp(context, 10);
        rllp.topMargin = dp(context, 10);
        ImageView closeIv = new ImageView(context);
        // The close icon sits at the top-left with 10 dp margins and closes through the listener.
        closeIv.setImageResource(R.drawable.rrdboxtop1);
        closeIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        topRl.addView(closeIv, rllp);

        rllp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rllp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rllp.topMargin = dp(context, 15);
        TextView titleTv = new TextView(context);
        titleTv.setText(strdecoder.StringDecoder.decode(new byte[]{}, ""));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        titleTv.setTextColor(Color.WHITE);
        titleTv.setGravity(Gravity.CENTER);
        topRl.addView(titleTv, rllp);

        // This is the same type test as the bar height above; only this type gets the countdown
        // row.
        if (TextUtils.equals(config.type, strdecoder.StringDecoder.decode(new byte[]{}, ""))) {
            rllp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rllp.topMargin = dp(context, 60);
            ConstraintLayout cl = new ConstraintLayout(context);
            topRl.addView(cl, rllp);
            // The whole row is the click target, but taps do nothing until the countdown has
            // finished.
            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (rewardReady) {
                        onClaimReward();
                    }
                }
            });

            ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            // 0 is ConstraintLayout's parent id, so the icon is pinned to the top-right of the
            // row.
            clp.topToTop = 0;
            clp.rightToRight = 0;
            clp.rightMargin = dp(context, 10);
            ImageView watchTimageView = new ImageView(context);
            watchTimageView.setId(View.generateViewId());
            watchTimageView.setImageResource(R.drawable.rrdboxtop3);
            cl.addView(watchTimageView, clp);

            // Width 0 means the width comes from the constraints: from the parent's left edge plus
            // 40 dp to 10 dp short of the icon, centred vertically on it.
            clp = new ConstraintLayout.LayoutParams(0, dp(context, 15));
            clp.leftMargin = dp(context, 40);
            clp.rightMargin = dp(context, 10);
            clp.topToTop = watchTimageView.getId();
            clp.bottomToBottom = watchTimageView.getId();
            clp.rightToLeft = watchTimageView.getId();
            clp.leftToLeft = 0;
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setId(View.generateViewId());
            // Max is in milliseconds to match onTick; 5 seconds gives 5000. When the count is 0 or
            // less, the default max stays and no countdown runs.
            if (config.countdownSeconds > 0) {
                progressBar.setMax((int) (config.countdownSeconds * 1000));
            }
            Drawable customProgressDrawable = ResourcesCompat.getDrawable(getResources(),
                    R.drawable.rrdboxprogress1,
                    null);
            progressBar.setProgressDrawable(customProgressDrawable);
            cl.addView(progressBar, clp);

            clp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            clp.leftToLeft = progressBar.getId();
            clp.rightToRight = progressBar.getId();
            clp.topToBottom = progressBar.getId();
            clp.topMargin = dp(context, 10);
            timerText = new TextView(context);
            timerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            timerText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            timerText.setTextColor(Color.WHITE);
            // The label is set only here, in resetReward and in onFinish; ticks update the bar,
            // not this text.
            timerText.setText(strdecoder.StringDecoder.decode(new byte[]{}, "") + config.countdownSeconds + strdecoder.StringDecoder.decode(new byte[]{}, ""));
            cl.addView(timerText, clp);
        }
    }

    private int dp(Context context, int dp) {
        // Rounds half up, e.g. 63 dp at density 2.75: 173.25 + 0.5 = 173.75, truncated to 173 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public void resetReward() {
        // The old timer is cancelled before a new one starts, so two timers never drive the bar at
        // once. The bar is not reset here; the next tick overwrites it.
        rewardReady = false;
        cancelCountdown();
        if (timerText != null) {
            timerText.setText(strdecoder.StringDecoder.decode(new byte[]{}, "") + config.countdownSeconds + strdecoder.StringDecoder.decode(new byte[]{}, ""));
        }
        startCountdown();
    }

    public void startCountdown() {
        // Runs only for the countdown type with a positive duration, the same case in which the
        // bar and label exist.
        if (config.countdownSeconds > 0 && TextUtils.equals(config.type, strdecoder.StringDecoder.decode(new byte[]{}, ""))) {
            // Ticks every 50 ms. With 10 seconds and 7500 ms left, progress is 10000 - 7500 =
            // 2500, a quarter of the 10000 max.
            countDownTimer = new CountDownTimer(config.countdownSeconds * 1000, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int currentProgress = (int) ((config.countdownSeconds * 1000) - millisUntilFinished);

                    if (progressBar != null) {
                        progressBar.setProgress(currentProgress);
                    }
                }

                @Override
                public void onFinish() {
                    if (timerText != null) {
                        timerText.setText(strdecoder.StringDecoder.decode(new byte[]{}, ""));
                    }
                    if (progressBar != null) {
                        // The bar is filled to max explicitly, because the last tick may stop
                        // short of it.
                        progressBar.setProgress(progressBar.getMax());
                    }
                    // The flag is set before the listener runs, so claim taps made from onReward
                    // onward are accepted.
                    rewardReady = true;
                    onReward();
                }
            }.start();
        }
    }

    /**
     * May be null; each callback below checks before forwarding.
     */
    public void setH5Listener(H5Listener h5Listener) {
        this.h5Listener = h5Listener;
    }

    private void onReward() {
        if (h5Listener != null) {
            h5Listener.onReward();
        }
    }

    private void onClose() {
        if (h5Listener != null) {
            h5Listener.onClose();
        }
    }

    private void onClaimReward() {
        if (h5Listener != null) {
            h5Listener.onClaimReward();
        }
    }

    public void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Clearing the reference makes repeated calls harmless.
            countDownTimer = null;
        }
    }

    /**
     * onReward fires when the countdown ends, onClose on the close icon or on back with no
     * history, and onClaimReward on row taps once the reward is ready.
     */
    public interface H5Listener {
        void onReward();

        void onClose();

        void onClaimReward();
    }
}
