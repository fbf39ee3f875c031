package dormerix.project_gameplay;

import dormerix.graphic2d.TextureManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The objects of a map file: an int count, then each object's x, y, w and h floats and texture path.
 */
public class WorldMap
{
	public Vector<WorldObject> m_Objects = new Vector<WorldObject>();
	/**
	 * The objects by the piece that holds their top-left corner, keyed "column,row".
	 */
	public Hashtable<String, Vector<WorldObject>> m_Pieces = new Hashtable<String, Vector<WorldObject>>();

	public void Load(DataInputStream dis) throws IOException
	{
		int nCount = dis.readInt();
		for(int i = 0; i < nCount; i++)
		{
			WorldObject object = new WorldObject();
			object.m_fX = dis.readFloat();
			object.m_fY = dis.readFloat();
			object.m_fW = dis.readFloat();
			object.m_fH = dis.readFloat();
			object.m_Texture[0] = TextureManager.CreateTexture(dis.readUTF());
			m_Objects.add(object);
		}
	}

	public void GeneratePieces(int nSize)
	{
		m_Pieces.clear();
		for(WorldObject object : m_Objects)
		{
			String key = (int)Math.floor(object.m_fX / nSize) + "," + (int)Math.floor(object.m_fY / nSize);
			if(!m_Pieces.containsKey(key)) m_Pieces.put(key, new Vector<WorldObject>());
			m_Pieces.get(key).add(object);
		}
	}
}
