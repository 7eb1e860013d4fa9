/*
 * Models a fling whose velocity decays exponentially, as v(t) = v0·e^(friction·t) with t in
 * seconds; position is the integral of that curve. Only constructor variant 2 sets the fields,
 * giving a threshold of 0.1 and a friction of −4.2. Both getTargetValue and getDurationNanos solve
 * for the moment speed drops to the threshold. computeDurationLog feeds computeState, which also
 * uses DecayConstants' deceleration rate.
 */
package app.carousel;

import animation.AnimationState;
import animation.DecayConstants;
import animation.SpringConstants;

import animationspec.FlingDecayModel;

/** Exponential decay model for fling animations. */
public final class ExponentialFlingDecay implements FlingDecayModel {

  public float velocityThreshold;
  public float friction;

  /** Only variant 2 sets the velocity threshold and friction; other variants leave both at zero. */
  public ExponentialFlingDecay(int variant) {
    switch (variant) {
      case 2:
        velocityThreshold = Math.max(EPSILON, Math.abs(VELOCITY_THRESHOLD));
        // max(0.0001, 1.0) is 1.0, and times −4.2 gives friction −4.2; the negative sign makes
        // exp(friction·t) shrink over time.
        friction = Math.max(FRICTION_MINIMUM, FRICTION) * MIN_FRICTION;
        return;
      default:
        return;
    }
  }

  public double computeDurationLog(float initialVelocity) {
    float[] splineDecelerationConstants = SpringConstants.values;
    float thresholdTimesFriction = velocityThreshold * friction;
    // Natural log of |v|·0.35 divided by threshold·friction; computeState uses it for both its
    // coefficient and its duration.
    return Math.log((double) (Math.abs(initialVelocity) * 0.35f) / thresholdTimesFriction);
  }

  public AnimationState computeState(float initialVelocity) {
    double durationLog = computeDurationLog(initialVelocity);
    double decelerationRate = DecayConstants.decelerationRate;
    double decelMinusOne = decelerationRate - 1.0;
    // With r the deceleration rate and L the log above, the coefficient is
    // threshold·friction·e^(r/(r−1)·L) and the duration is e^(L/(r−1)) seconds, converted to
    // milliseconds.
    float coeff = (float) (velocityThreshold * friction * Math.exp((decelerationRate / decelMinusOne * durationLog)));
    long durationMillis = (long) (Math.exp(durationLog / decelMinusOne) * 1000.0);
    return new AnimationState(initialVelocity, coeff, durationMillis);
  }

  @Override
  public float getVelocityThreshold() {
    return velocityThreshold;
  }

  @Override
  public long getDurationNanos(float initialVelocity) {
    // Solves v0·e^(friction·t) = threshold for t. Example with threshold 0.1, friction −4.2 and v0
    // = 1000: ln(0.0001) ≈ −9.21, ×1000/−4.2 ≈ 2192 ms after truncation, then ×1,000,000 gives
    // nanoseconds.
    return (long)((float)Math.log(getVelocityThreshold() / Math.abs(initialVelocity)) * 1000.0F / friction) * 1000000L;
  }

  @Override
  public float getValueAtTime(float initialValue, float initialVelocity, long playTimeNanos) {
    long time = playTimeNanos / 1000000L;

    // x(t) = v0/f·e^(f·t) + (x0 − v0/f), with t in seconds, so x(0) = x0.
    return initialVelocity / friction * (float) Math.exp(friction * time / 1000.0f) + (initialValue - initialVelocity / friction);
  }

  @Override
  public float getVelocityAtTime(float initialVelocity, long playTime) {
    // Integer division truncates to whole milliseconds before /1000 converts to seconds; at
    // playTime 0 this returns v0.
    return initialVelocity * (float) Math.exp(playTime / 1000000L / 1000.0f * friction);
  }

  @Override
  public float getTargetValue(float initialValue, float initialVelocity) {
    // Speeds at or below the threshold produce no travel, so the start value is the target.
    if (Math.abs(initialVelocity) <= velocityThreshold) {
      return initialValue;
    }
    double logRatio = Math.log(Math.abs(velocityThreshold / initialVelocity));
    // The stop time logRatio/friction·1000 ms goes back through /1000, so the exp term is
    // threshold/|v0|. Example with x0 = 0, v0 = 1000: −238.1·0.0001 + 238.1 ≈ 238.07.
    return initialVelocity / friction * (float) Math.exp(friction * (logRatio / friction * 1000) / 1000.0f)
        + (initialValue - initialVelocity / friction);
  }

  public ExponentialFlingDecay() {}

  private static final float EPSILON = 1e-07f;
  private static final float FRICTION = 1.0f;
  private static final float FRICTION_MINIMUM = 0.0001f;
  private static final float VELOCITY_THRESHOLD = 0.1f;
  private static final float MIN_FRICTION = -4.2f;
}
