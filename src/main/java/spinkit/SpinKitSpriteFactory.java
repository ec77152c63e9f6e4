/*
 * Turns a SpinKitStyle constant into a new Sprite for the spinner to draw. Each call builds a
 * fresh instance, so sprites are not shared between callers.
 */
package spinkit;

import sprite.Sprite;

import style.ChasingDotsSprite;
import style.CircleSprite;
import style.ColorProgressDrawable;
import style.CubeGridSprite;
import style.DoubleBounceSprite;
import style.FadingCircleSprite;
import style.FoldingCubeSprite;
import style.MultiplePulseRingSprite;
import style.MultiplePulseSprite;
import style.PulseRingSprite;
import style.PulseSprite;
import style.RotatingCircleSprite;
import style.RotatingPlaneSprite;
import style.WanderingCubesSprite;
import style.WaveSprite;

public class SpinKitSpriteFactory {
    /**
     * A null style throws NullPointerException on the enum switch, so callers must pass a
     * constant.
     */
    public static Sprite createSprite(SpinKitStyle style) {
        switch (style) {
            case ROTATING_PLANE:
                return new RotatingPlaneSprite();
            case DOUBLE_BOUNCE:
                return new DoubleBounceSprite();
            case WAVE:
                return new WaveSprite();
            case WANDERING_CUBES:
                return new WanderingCubesSprite();
            case PULSE:
                return new PulseSprite();
            case CHASING_DOTS:
                return new ChasingDotsSprite();
            // THREE_BOUNCE is the one style served by ColorProgressDrawable rather than a class
            // named after the style.
            case THREE_BOUNCE:
                return new ColorProgressDrawable();
            case CIRCLE:
                return new CircleSprite();
            case CUBE_GRID:
                return new CubeGridSprite();
            case FADING_CIRCLE:
                return new FadingCircleSprite();
            case FOLDING_CUBE:
                return new FoldingCubeSprite();
            case ROTATING_CIRCLE:
                return new RotatingCircleSprite();
            case MULTIPLE_PULSE:
                return new MultiplePulseSprite();
            case PULSE_RING:
                return new PulseRingSprite();
            case MULTIPLE_PULSE_RING:
                return new MultiplePulseRingSprite();
            // Any constant not listed falls through to a null return, so callers must handle null.
            default:
                break;
        }
        return null;
    }
}
