// Stand-in for the engine's particle effects: each effect is a burst of small squares flying out
// from a point of the 480x800 layout, fading over its life.
package dormerix.particles;

import dormerix.core.Log;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class CGDynamicObj
{
	static Hashtable<String, CGDynamicObj> m_Templates = new Hashtable<String, CGDynamicObj>();
	public static Vector<CGDynamicObj> m_CurrentDynamics = new Vector<CGDynamicObj>();
	static CGParticlePlanarObject m_PlanarObject = null;
	static float m_fGlobalScale = 1.0f;
	static final Random m_Random = new Random();

	public String m_szName;
	int m_nCount = 10;
	int m_nLife = 500;
	float m_fSpeed = 100.0f;
	float m_fSize = 0.2f;
	int m_nColor = 0xFFFFFF;
	float m_fX, m_fY;
	int m_nAge = 0;
	float[] m_fDirX, m_fDirY;

	public static void Initialize()
	{
		m_Templates.clear();
		m_CurrentDynamics.clear();
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject planarObject)
	{
		m_PlanarObject = planarObject;
	}

	/**
	 * Particle sizes of the templates are multiplied by this.
	 */
	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	/**
	 * Reads "key value" lines: count, life (ms), speed (layout units a second), size, color.
	 */
	public static void CreateDynamicObjectTemplate(String path, String szName)
	{
		InputStream is = FileManager.OpenFile(path);
		if(is == null) return;
		CGDynamicObj template = new CGDynamicObj();
		template.m_szName = szName;
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			String line;
			while((line = reader.readLine()) != null)
			{
				String[] parts = line.trim().split("\\s+");
				if(parts.length < 2) continue;
				if(parts[0].equals("count")) template.m_nCount = Integer.parseInt(parts[1]);
				else if(parts[0].equals("life")) template.m_nLife = Integer.parseInt(parts[1]);
				else if(parts[0].equals("speed")) template.m_fSpeed = Float.parseFloat(parts[1]);
				else if(parts[0].equals("size")) template.m_fSize = Float.parseFloat(parts[1]);
				else if(parts[0].equals("color")) template.m_nColor = Integer.parseInt(parts[1].substring(1), 16);
			}
			reader.close();
			m_Templates.put(szName, template);
		}
		catch(IOException e)
		{
			Log.DEBUG_LOG(4, "Reading " + path + " failed!");
		}
	}

	public static void AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		CGDynamicObj template = m_Templates.get(szName);
		if(template == null) return;
		CGDynamicObj effect = new CGDynamicObj();
		effect.m_szName = szName;
		effect.m_nCount = template.m_nCount;
		effect.m_nLife = template.m_nLife;
		effect.m_fSpeed = template.m_fSpeed;
		effect.m_fSize = template.m_fSize * m_fGlobalScale;
		effect.m_nColor = template.m_nColor;
		effect.m_fX = x;
		effect.m_fY = y;
		effect.m_fDirX = new float[effect.m_nCount];
		effect.m_fDirY = new float[effect.m_nCount];
		for(int i = 0; i < effect.m_nCount; i++)
		{
			double dAngle = m_Random.nextDouble() * Math.PI * 2;
			float fSpeed = 0.5f + m_Random.nextFloat() / 2;
			effect.m_fDirX[i] = (float)Math.cos(dAngle) * fSpeed;
			effect.m_fDirY[i] = (float)Math.sin(dAngle) * fSpeed;
		}
		m_CurrentDynamics.add(effect);
	}

	/**
	 * Ages the live effects by the time given, draws them and drops those whose life is over.
	 */
	public static void StepCurrentDynamics(int nDeltaTimeInMs)
	{
		for(int i = m_CurrentDynamics.size() - 1; i >= 0; i--)
		{
			CGDynamicObj effect = m_CurrentDynamics.get(i);
			effect.m_nAge += nDeltaTimeInMs;
			if(effect.m_nAge >= effect.m_nLife)
			{
				m_CurrentDynamics.remove(i);
				continue;
			}
			if(m_PlanarObject == null) continue;
			float fDistance = effect.m_fSpeed * effect.m_nAge / 1000.0f;
			float fAlpha = 1.0f - effect.m_nAge / (float)effect.m_nLife;
			for(int j = 0; j < effect.m_nCount; j++)
			{
				m_PlanarObject.Render(effect.m_fX + effect.m_fDirX[j] * fDistance, effect.m_fY + effect.m_fDirY[j] * fDistance,
						effect.m_fSize, effect.m_nColor, fAlpha);
			}
		}
	}

	public static void ClearCurrentDynamics()
	{
		m_CurrentDynamics.clear();
	}

	public static void StopCurrentDynamics()
	{
		m_CurrentDynamics.clear();
	}
}
