package renderer;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Remplacant du contexte OpenGL ES 1.0 que donne le fil de rendu d'Android (absent sous
 * Robolectric) : il ne dessine rien et distribue des noms de texture a glGenTextures.
 */
public class GL10Factice implements InvocationHandler
{
	private int iDernierNom = 0;

	public static GL10 creer()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, new GL10Factice());
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
	{
		// Only glGenTextures acts; names count up from 1.
		if (method.getName().equals("glGenTextures") && (args[1] instanceof int[]))
		{
			int[] noms = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				noms[(Integer) args[2] + i] = ++iDernierNom;
		}
		return null;
	}
}
