// Particle sprite: the particle texture tinted by the particle colour.
precision mediump float;

uniform sampler2D u_Texture;
varying vec4 v_Color;

void main()
{
	gl_FragColor = texture2D(u_Texture, gl_PointCoord) * v_Color;
}
