// Stand-in for AndroidX's auto-scroll ramp (merged under an invented name): the value ramps up
// to 0.5 over rampUp ms from startTime and, once stopped, fades from stopValue over rampDown ms.
package scroll;

public class ScrollAnimator {
    public long startTime;
    public long stopTime = -1L;
    public long lastTime;
    public float stopValue;
    public long rampUp = 500L;
    public long rampDown = 500L;
    public float deltaScale = 1f;

    public float valueAt(long now) {
        if (stopTime < 0 || now < stopTime) {
            return 0.5f * fraction(now - startTime, rampUp);
        }
        return stopValue * (1f - fraction(now - stopTime, rampDown));
    }

    private static float fraction(long elapsed, long duration) {
        return duration <= 0 ? 1f : Math.max(0f, Math.min(1f, elapsed / (float) duration));
    }
}
