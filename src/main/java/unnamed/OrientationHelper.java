/*
 * Converts between rotation vectors (axis times angle in radians), 3×3 rotation matrices,
 * quaternions and roll/pitch/yaw, where R = Rz(yaw)·Ry(pitch)·Rx(roll). Going from a rotation
 * vector to Euler angles reads matrix entries directly. Going from Euler angles to a rotation
 * vector builds that matrix, turns it into a quaternion, then into axis-angle form. Instance
 * methods reuse private scratch objects rather than allocating; the static showMessage just queues
 * an error dialog on the Swing event thread.
 */
package unnamed;

import java.awt.Component;

import javax.swing.SwingUtilities;

public final class OrientationHelper {
	
	public static void showMessage(Component component, Object message, String title) {
		SwingUtilities.invokeLater(new MessageDialogTask(component, message, title));
	}

	private final Matrix3 matrix = new Matrix3();
	private final Quaternion quaternion = new Quaternion();
	private final Vector3 axis = new Vector3();
	public final EulerAngles euler = new EulerAngles();
	
	public OrientationHelper() {
		new Vector3Data();
	}
	
	public final void convert(double x, double y, double z, EulerAngles euler) {
		
		axis.set(x, y, z);
		
		final Vector3 vector = axis;
		final EulerAngles eulerx = euler;
		
		final Vector3 v = vector;

        final double x2 = v.getX();
        final double y2 = v.getY();
        final double z2 = v.getZ();
        
		// The vector's length is the rotation angle. For (0, 0, π/2) it is π/2 about z, giving mxx
		// 0, myx 1 and mzx 0, so pitch is 0, yaw is π/2 and roll is 0.
		final double angle = Math.sqrt(x2 * x2 + y2 * y2 + z2 * z2);
		
		// a zero rotation vector has no axis; the components then stay zero
		double axisX = 0.0, axisY = 0.0, axisZ = 0.0;
		if (angle > 0.0) {
			axisX = x2 / angle;
			axisY = y2 / angle;
			axisZ = z2 / angle;
		}
		
		double cosa = Math.cos(angle);
		double sina = Math.sin(angle);
		
        //calculate matrix elements
        final double mxx = axisX * axisX * (1.0d - Math.cos(angle)) + cosa;
        final double mxy = axisX * axisY * (1.0d - Math.cos(angle)) - axisZ * sina;

        final double myx = axisX * axisY * (1.0d - Math.cos(angle)) + axisZ * sina;
        final double myy = axisY * axisY * (1.0d - Math.cos(angle)) + cosa;

        final double mzx = axisX * axisZ * (1.0d - Math.cos(angle)) - axisY * sina;
        final double mzy = axisY * axisZ * (1.0d - Math.cos(angle)) + axisX * sina;
        final double mzz = axisZ * axisZ * (1.0d - Math.cos(angle)) + cosa;
		
		double pitchAngle, rollAngle, yawAngle;
		
		// Pitch is clamped to ±89.99° near gimbal lock, where yaw and roll can't be separated; yaw
		// is then fixed at 0 and roll is taken from mxy and myy.
		if ((pitchAngle = Math.atan2(-mzx, Math.sqrt(mxx * mxx + myx * myx))) > Math.toRadians(89.99)) {
			
            pitchAngle = Math.toRadians(89.99);
            
            yawAngle = 0;
            rollAngle = Math.atan2(mxy, myy);
            
        } else if (pitchAngle < -Math.toRadians(89.99)) {
        	
            pitchAngle = -Math.toRadians(89.99);
            
            yawAngle = 0;
            rollAngle = -Math.atan2(mxy, myy);
            
        } else {
        	
            cosa = Math.cos(pitchAngle);
            // cosa now holds cos(pitch), which is positive in this branch, so dividing by it
            // leaves each atan2 quadrant unchanged.
            yawAngle = Math.atan2(myx / cosa, mxx / cosa);
	        rollAngle = Math.atan2(mzy / cosa, mzz / cosa);
        }
        
        // These writes go to the parameter euler, which shadows the field, so this overload leaves
        // the public euler field untouched.
        eulerx.roll = rollAngle;
        eulerx.pitch = pitchAngle;
        eulerx.yaw = yawAngle;
		
	}
	
	public final void axisToMatrix(double x, double y, double z, Matrix3 matrix) {
		axis.set(x, y, z);
		vectorToMatrix(axis, matrix);
	}
	
	/**
	 * Applies the Rodrigues formula with the unit axis obtained by dividing by the length. Below
	 * 1e-6, invAngle stays 0, so the axis is zero and only cos(angle) remains on the diagonal,
	 * essentially the identity.
	 */
	public static void vectorToMatrix(Vector3 axisAngle, Matrix3 matrix) {
		double  angle   = axisAngle.length();
		double  cosT    = Math.cos(angle);
		double  sinT    = Math.sin(angle);
		double  icosT   = 1.0 - cosT;
		double  invAngle = 0.0;

		if (angle > 0.000001)	{
			invAngle = 1.0 / angle;
		}
		
		double  x1      = axisAngle.getX() * invAngle;
		double  y1      = axisAngle.getY() * invAngle;
		double  z1      = axisAngle.getZ() * invAngle;
		
		double sxy = x1 * y1 * icosT;
		double syz = y1 * z1 * icosT;
		double szx = z1 * x1 * icosT;
		double sx  = x1 * sinT;
		double sy  = y1 * sinT;
		double sz  = z1 * sinT;
		
		matrix.set(
				x1 * x1 * icosT + cosT,	sxy - sz,		szx + sy,
				sxy + sz,				y1 * y1 * icosT + cosT,	syz - sx,
				szx - sy,				syz + sx,		z1 * z1 * icosT + cosT);
	}
	
	/**
	 * Takes the branch with the largest square-root argument (positive trace, otherwise the
	 * largest diagonal entry), keeping s away from zero. For the identity the trace is 3 and s is
	 * 4, so q0 is 1 and the rest are 0.
	 */
	public static void matrixToQuaternion(Matrix3 m, Quaternion q) {
		double q0, q1, q2, q3;
		
		// These are copied to locals to make it easier to write the algorithm.
		double m00 = m.get(0,0);
		double m01 = m.get(0,1);
		double m02 = m.get(0,2);
		
		double m10 = m.get(1,0);
		double m11 = m.get(1,1);
		double m12 = m.get(1,2);
		
		double m20 = m.get(2,0);
		double m21 = m.get(2,1);
		double m22 = m.get(2,2);
		
		double trace = m00 + m11 + m22;
		double s;
		
		if (trace > 0.0) {
			s = Math.sqrt(trace + 1.0) * 2.0;
			q0 = s * 0.25;
			q1 = (m21 - m12) / s;
			q2 = (m02 - m20) / s;
			q3 = (m10 - m01) / s;
		} else if (m00 > m11 && m00 > m22) {
			s = Math.sqrt(m00 + 1.0 - m11 - m22) * 2.0;
			q0 = (m21 - m12) / s;
			q1 = s * 0.25;
			q2 = (m01 + m10) / s;
			q3 = (m02 + m20) / s;
		} else if (m11 > m22) {
			s = Math.sqrt(m11 + 1.0 - m00 - m22) * 2.0;
			q0 = (m02 - m20) / s;
			q1 = (m01 + m10) / s;
			q2 = s * 0.25;
			q3 = (m12 + m21) / s;
		} else {
			s = Math.sqrt(m22 + 1.0 - m00 - m11) * 2.0;
			q0 = (m10 - m01) / s;
			q1 = (m02 + m20) / s;
			q2 = (m12 + m21) / s;
			q3 = s * 0.25;
		}
		
		// q0 is the scalar part and goes last.
		q.set(q1, q2, q3, q0);
	}
	
	public final void matrixToVector(Matrix3 m, Vector3 result) {
		matrixToQuaternion(m, quaternion);
		quaternionToAxisAngle(quaternion, result);
	}
	
	/**
	 * Stores the angles in the public euler field, which therefore keeps the last angles converted
	 * here.
	 */
	public final void convert(double angle1, double angle2, double angle3, Vector3 result) {
		euler.set(angle1, angle2, angle3);
		eulerToAxis(euler, result);
	}
	
	private void eulerToAxis(EulerAngles eulerAngles, Vector3 result) {
		double
			cosz = Math.cos(eulerAngles.yaw),
			cosy = Math.cos(eulerAngles.pitch),
			cosx = Math.cos(eulerAngles.roll);

		double
			sinz = Math.sin(eulerAngles.yaw),
			siny = Math.sin(eulerAngles.pitch),
			sinx = Math.sin(eulerAngles.roll);
		
		matrix.set(
				cosz * cosy,
				cosz * siny * sinx - sinz * cosx,
				cosz * siny * cosx + sinz * sinx,
				sinz * cosy,
				sinz * siny * sinx + cosz * cosx,
				sinz * siny * cosx - cosz * sinx,
				-siny,
				cosy * sinx,
				cosy * cosx);
		
		matrixToQuaternion(matrix, quaternion);
		quaternionToAxisAngle(quaternion, result);
	}
	
	private static void quaternionToAxisAngle(Quaternion q, Vector3 result) {
		double invRad;
		double invLength, angle;
		
		// Normalizes only when w exceeds 1, keeping acos in its domain; this rescales q in place.
		if (q.w > 1) {
			invLength = Math.sqrt(q.dot(q));
			
			if (invLength != 1) {
				q.w /= invLength;
				q.x /= invLength;
				q.y /= invLength;
				q.z /= invLength;
			}
		}
		
        angle = 2.0 * Math.acos(q.w);
        
        // This is sin(angle / 2), and dividing by it makes the vector part a unit axis; below
        // 0.001 the division is skipped near zero rotation. Example: w = z = 0.7071 gives angle
        // π/2, divisor 0.7071 and result (0, 0, π/2).
        invRad = Math.sqrt(1.0 - q.w * q.w);
        
        if (invRad < 0.001) {
        	
			result.set(

					angle * q.x,
					angle * q.y,
					angle * q.z
					
					);
			return;
        }
		result.set(
				
				angle * q.x / invRad,
				angle * q.y / invRad,
				angle * q.z / invRad
				
				);
	}
}
