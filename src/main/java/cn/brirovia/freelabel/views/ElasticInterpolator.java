/*
 * Maps animation progress to an elastic easing curve for Android's Interpolator. getInterpolation
 * picks one of three curves by the stored type, passes the stored amplitude and period, and yields
 * 0 for a null type. Each curve returns 0 at input 0 and 1 at input 1 or above; in between, it
 * multiplies a sine wave by an exponential envelope.
 */
package cn.brirovia.freelabel.views;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator {

	private float amplitude;
	private EasingType.Type type;
	private float period;

	public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {
		this.type = type;
		this.amplitude = amplitude;
		this.period = period;
	}

	@Override
	public float getInterpolation(float input) {
		return (type == EasingType.Type.IN) ? in(input, this.amplitude, this.period)
				: (type == EasingType.Type.OUT) ? out(input, this.amplitude, this.period)
						: (type == EasingType.Type.INOUT) ? inout(input, this.amplitude,
								this.period) : 0;
	}

	private float in(float pos, float amplitude, float period) {
		if (pos == 0) {
			return 0;
		} else if (pos >= 1) {
			return 1;
		} else {
			float s;
			// A zero period would divide by zero in the sine argument, so 0.3 is used instead.
			if (period == 0) {
				period = 0.3f;
			}

			// Amplitudes below 1 are raised to 1 because asin(1/amplitude) needs an argument
			// within [-1,1]; s then equals asin(1)/(2π)·period, which is a quarter period.
			if (amplitude == 0 || amplitude < 1) {
				amplitude = 1f;
				s = period / 4;
			} else {
				s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
			}

			// pos -= 1 shifts input into [-1,0), so 2^(10·pos) grows toward 1 at the end; pos 0.5
			// gives 2^-5 ≈ 0.031.
			return (float) -(amplitude * Math.pow(2, 10 * (pos -= 1)) * Math
					.sin((pos - s) * (2 * Math.PI) / period));
		}
	}

	private float out(float pos, float amplitude, float period) {
		if (pos == 0) {
			return 0;
		} else if (pos >= 1) {
			return 1;
		} else {
			float s;
			if (period == 0) {
				period = 0.3f;
			}

			if (amplitude == 0 || amplitude < 1) {
				amplitude = 1f;
				s = period / 4;
			} else {
				s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
			}

			return (float) (amplitude * Math.pow(2, -10 * pos) * Math.sin((pos - s)
					* (2 * Math.PI) / period) + 1);
		}
	}

	private float inout(float pos, float amplitude, float period) {
		if (pos == 0) {
			return 0;
		} else if (pos >= 1) {
			return 1;
		} else {
			float s;
			if (period == 0) {
				period = 0.3f * 1.5f;
			}
			if (amplitude == 0 || amplitude < 1) {
				amplitude = 1f;
				s = period / 4;
			} else {
				s = (float) (period / (2 * Math.PI) * Math.asin(1 / amplitude));
			}

			if ((pos * 2) < 1) {
				return (float) (-0.5 * (amplitude
						* Math.pow(2, 10 * (pos = pos * 2 - 1)) * Math
						.sin((pos - s) * (2 * Math.PI) / period)));
			} else {
				return (float) (amplitude * Math.pow(2, -10 * (pos = pos * 2 - 1))
						* Math.sin((pos - s) * (2 * Math.PI) / period) * 0.5 + 1);
			}
		}
	}
}
