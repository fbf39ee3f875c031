package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A record store: one file per store name in the app's files folder. A store opened to write is
 * written out on close.
 */
public class BGStore
{
	File m_File;
	DataInputStream m_InStream = null;
	ByteArrayOutputStream m_Bytes = null;
	DataOutputStream m_OutStream = null;

	BGStore(String szName)
	{
		m_File = new File(ApplicationData.activity.getFilesDir(), szName);
	}

	/**
	 * Null when the store has never been written.
	 */
	public static BGStore openStoreToRead(String szName)
	{
		BGStore store = new BGStore(szName);
		if(!store.m_File.exists()) return null;
		try
		{
			store.m_InStream = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(store.m_File.toPath())));
			return store;
		}
		catch(IOException e)
		{
			return null;
		}
	}

	public static BGStore openStoreToWrite(String szName)
	{
		BGStore store = new BGStore(szName);
		store.m_Bytes = new ByteArrayOutputStream();
		store.m_OutStream = new DataOutputStream(store.m_Bytes);
		return store;
	}

	public DataInputStream getInStream()
	{
		return m_InStream;
	}

	public DataOutputStream getOutStream()
	{
		return m_OutStream;
	}

	public void close() throws IOException
	{
		if(m_OutStream == null) return;
		FileOutputStream os = new FileOutputStream(m_File);
		try
		{
			m_Bytes.writeTo(os);
		}
		finally
		{
			os.close();
		}
	}
}
