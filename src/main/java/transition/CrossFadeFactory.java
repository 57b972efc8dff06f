/*
 * Animates a view from the drawable it now shows to a new one. transition stacks the old and new
 * drawables in a TransitionDrawable, starts it with the configured duration and cross-fade flag,
 * and hands it to the adapter to show.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * Cross-fades drawables in and out with {@link android.graphics.drawable.TransitionDrawable}.
 */
public class CrossFadeFactory implements Transition<Drawable> {
  private final int duration;
  private final boolean crossFade;

  public CrossFadeFactory(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public boolean transition(Drawable current, Transition.ViewAdapter adapter) {
    Drawable previous = adapter.getCurrentDrawable();

    // A view showing nothing still needs a bottom layer, so a transparent drawable is used and the
    // new image fades in from empty space.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }

    TransitionDrawable transitionDrawable =
        new TransitionDrawable(new Drawable[] {previous, current});
    transitionDrawable.setCrossFadeEnabled(crossFade);
    transitionDrawable.startTransition(duration);
    adapter.setDrawable(transitionDrawable);
    return true;
  }
}
