// Particles as point sprites. The names follow ParticleProgram; the data is ParticleSystem's:
// a_Acceleration holds the position (its z grows while gravity is on), a_LifeSpan the size,
// a_Age the spin speed and a_Time the age.
uniform mat4 u_MVPMatrix;
attribute vec3 a_Origin;
attribute vec3 a_Acceleration;
attribute vec3 a_Velocity;
attribute float a_LifeSpan;
attribute float a_Age;
attribute float a_Time;
attribute vec3 a_Color;
varying vec4 v_Color;

void main()
{
	// The same life curve as Particle.update: the point shrinks and fades as it ages.
	float life = clamp(a_LifeSpan - 10.0 * a_Time * (a_Age + a_Time * 0.1), 0.0, 1.0);
	vec3 drift = vec3(a_Velocity.xy, 0.0) * a_Time * 4.0;
	vec3 rise = vec3(0.0, a_Velocity.z - a_Acceleration.z * 0.05, 0.0) * a_Time * 0.2;
	gl_Position = u_MVPMatrix * vec4(a_Origin + drift + rise, 1.0);
	gl_PointSize = 48.0 * life;
	v_Color = vec4(a_Color, life);
}
