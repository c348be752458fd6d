package com.galtebex.audiomaster;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-side shadow: Robolectric's stock ViewAnimator shadow skips ViewFlipper's in/out animations,
 * so no onAnimationEnd fires. This one implements nothing, so ViewAnimator runs its own code and
 * the animations play (idle the main looper past their 300 ms).
 */
@Implements(ViewAnimator.class)
public class ShadowPlayingViewAnimator extends ShadowViewGroup {
}
