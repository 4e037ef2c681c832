/*
 * Exposes the app's own cloud-to-device messaging permission name as a constant.
 */
package kr.co.velvador.hc2free;

public final class Manifest
{
	public static final class permission
	{
		public static final String C2D_MESSAGE = "kr.co.velvador.hc2free.permission.C2D_MESSAGE";
	}
}
