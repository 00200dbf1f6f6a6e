/*
 * Names the three easing directions that ElasticInterpolator switches on.
 */
package cn.brirovia.freelabel.views;

public class EasingType
{
	public enum Type
	{
		IN, OUT, INOUT
	};
}
