/*
 * Keeps the player's settings in static fields and saves or loads them as one record in the
 * "Options" store. The reader takes the six fields in the writer's order, and the writer's bytes
 * reach the file only when the store closes.
 */
package dormerix.system;

import dormerix.core.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The player's settings, kept in the "Options" store.
 */
public class Options
{
	public static boolean SoundOnOff = true;
	public static boolean MusicOnOff = true;
	public static float SoundVolume = 1.0f;
	public static float MusicVolume = 1.0f;
	public static boolean Vibration = true;
	public static int languageID = 0;

	public static void readConfigurationFromStore()
	{
		BGStore store = BGStore.openStoreToRead("Options");
		// A store that was never written leaves the defaults above in place.
		if(store == null) return;
		try
		{
			DataInputStream is = store.getInStream();
			// Order and types must match the writer exactly: 1+1+4+4+1+4 = 15 bytes in all.
			SoundOnOff = is.readBoolean();
			MusicOnOff = is.readBoolean();
			SoundVolume = is.readFloat();
			MusicVolume = is.readFloat();
			Vibration = is.readBoolean();
			languageID = is.readInt();
		}
		catch(IOException e)
		{
			// A shorter file ends here with an EOFException, and any fields read before it keep
			// their new values.
			Log.DEBUG_LOG(4, "Reading Options from RS failed!");
		}
	}

	public static void writeConfigurationToStore()
	{
		BGStore store = BGStore.openStoreToWrite("Options");
		try
		{
			DataOutputStream os = store.getOutStream();
			os.writeBoolean(SoundOnOff);
			os.writeBoolean(MusicOnOff);
			os.writeFloat(SoundVolume);
			os.writeFloat(MusicVolume);
			os.writeBoolean(Vibration);
			os.writeInt(languageID);
			store.close();
		}
		catch(IOException e)
		{
			Log.DEBUG_LOG(4, "Serialization of Options failed!");
		}
	}
}
