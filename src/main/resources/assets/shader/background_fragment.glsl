// Wave background: a diagonal blend from the top-left to the bottom-right colour, lit by a soft
// band of u_BGLight that waves across the screen.
precision mediump float;

uniform vec4 u_ColorTopLeft;
uniform vec4 u_ColorBottomRight;
uniform vec4 u_BGLight;
uniform float u_ScreenWidth;
uniform float u_ScreenHeight;
varying vec2 v_TexCoordinate;

void main()
{
	vec2 p = v_TexCoordinate;
	vec4 color = mix(u_ColorTopLeft, u_ColorBottomRight, (p.x + p.y) * 0.5);
	float wave = 0.5 + 0.25 * sin(p.x * 6.2831853 * u_ScreenWidth / u_ScreenHeight);
	float band = 1.0 - smoothstep(0.0, 0.25, abs(p.y - wave));
	gl_FragColor = vec4(color.rgb + u_BGLight.rgb * u_BGLight.a * band, 1.0);
}
