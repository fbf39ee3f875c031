package dormerix.core;

import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Texts by key. Language n is read from lang_n.txt, a KEY=text line each; only English (0) ships.
 */
public class LanguagePack
{
	Hashtable<String, String> m_Texts = new Hashtable<String, String>();

	public LanguagePack(int languageID)
	{
		InputStream is = FileManager.OpenFile("/lang_" + languageID + ".txt");
		if(is == null) return;
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
			String line;
			while((line = reader.readLine()) != null)
			{
				int nAt = line.indexOf('=');
				if(nAt > 0) m_Texts.put(line.substring(0, nAt).trim(), line.substring(nAt + 1));
			}
			reader.close();
		}
		catch(IOException e)
		{
			Log.DEBUG_LOG(4, "Reading lang_" + languageID + ".txt failed!");
		}
	}

	/**
	 * A missing key answers with the key itself.
	 */
	public String getTranslatedString(int languageID, String key)
	{
		String text = m_Texts.get(key);
		return text != null ? text : key;
	}
}
