// The twist curve: a left and a right strand of points down the screen, each a sine wave with
// its own phase (u_Phase.x left, u_Phase.y right). Points nearer the viewer are larger and take
// the near colour.
uniform int u_Width;
uniform int u_Height;
uniform vec2 u_Phase;
// (unused, amplitude as a share of the height, turns down the screen, point size at 720 px)
uniform vec4 u_Shape;
uniform vec4 u_ColorNear;
uniform vec4 u_ColorFar;
// (place along the strand 0..1, strand 0 left or 1 right)
attribute vec2 a_Point;
varying vec4 v_Color;

void main()
{
	float side = a_Point.y * 2.0 - 1.0;
	float angle = a_Point.x * u_Shape.z * 6.2831853 + mix(u_Phase.x, u_Phase.y, a_Point.y);
	float near = 0.5 + 0.5 * cos(angle) * side;
	float x = side * sin(angle) * u_Shape.y * float(u_Height) / float(u_Width);
	gl_Position = vec4(x, 1.0 - 2.0 * a_Point.x, 0.0, 1.0);
	gl_PointSize = u_Shape.w * float(u_Width) / 720.0 * (0.5 + near);
	v_Color = mix(u_ColorFar, u_ColorNear, near);
}
