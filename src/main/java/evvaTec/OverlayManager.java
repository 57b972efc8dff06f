package evvaTec;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

public class OverlayManager {
    @SuppressLint("StaticFieldLeak")
    private static OverlayManager instance = new OverlayManager();
    private View overlayView;

    // Singleton pattern to get an instance of OverlayManager
    public static OverlayManager getInstance() {
        return instance;
    }

    // Method to attach the overlay view to a given activity and parent layout
    public void attachTo(Activity activity, ViewGroup layout) {
        overlayView = createOverlayView(activity);

        // Add overlay view to the layout based on its type
        if (layout instanceof FrameLayout) {
            // Set layout parameters for FrameLayout
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            layout.addView(overlayView, lp);
        } else if (layout instanceof RelativeLayout) {
            // Set layout parameters for RelativeLayout
            RelativeLayout.LayoutParams ivLp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ivLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(overlayView, ivLp);
        } else {
            // Add overlay view directly for any other layout type
            layout.addView(overlayView);
        }
    }

    // Create overlay view with background
    private View createOverlayView(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        // Set layout parameters to match parent
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(lp);

        // Set background resource for the layout
        layout.setBackgroundResource(R.mipmap.app_launcher_mask);
        return layout;
    }

    // Hide the overlay view with animation
    public void hide() {
        if (overlayView != null && overlayView.getParent() != null) {
            overlayView
                    .animate()
                    .alpha(0)
                    .setDuration(500)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (overlayView != null && overlayView.getParent() != null) {
                                // Remove the overlay view after animation ends
                                ViewGroup parent = (ViewGroup) overlayView.getParent();
                                parent.removeView(overlayView);
                                overlayView = null;
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                        }
                    })
                    .start();
        }
    }
}
