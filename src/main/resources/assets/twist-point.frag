// Glow pass of the twist curve: a soft round point with a halo tinted by u_Glow.
precision mediump float;

uniform vec4 u_Glow;
varying vec4 v_Color;

void main()
{
	float fade = 1.0 - smoothstep(0.0, 1.0, length(gl_PointCoord - vec2(0.5)) * 2.0);
	gl_FragColor = vec4((v_Color.rgb + u_Glow.rgb * fade) * fade, v_Color.a * fade);
}
