// Core pass of the twist curve: a plain round point.
precision mediump float;

varying vec4 v_Color;

void main()
{
	if (length(gl_PointCoord - vec2(0.5)) > 0.5)
		discard;
	gl_FragColor = v_Color;
}
