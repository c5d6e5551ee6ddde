package com.rendaza.DangerBoat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Hash
{
	private MessageDigest mDigest = null;
	private byte [] mByteBuffer = new byte[8];       // Used for converting ints/shorts to bytes without requiring constant garbage creation.

	// Methods.

	public void startHash()
	{
		try
		{
			if (mDigest == null)
			{
				mDigest = MessageDigest.getInstance("MD5");
			}
			mDigest.reset();
		}
		catch (NoSuchAlgorithmException e)
		{
		}
	}

	public byte[] getHashValue()
	{
		return (mDigest != null) ? mDigest.digest() : null;
	}

	public String getHashValueAsString()
	{
		String value = "";

		// Retrieve the raw hash data.
		byte[] hashValueBytes = getHashValue();
		if (hashValueBytes != null && hashValueBytes.length > 0)
		{
			for (int i = 0; i < hashValueBytes.length; i++)
			{
				value += convertByteToChar(hashValueBytes[i]);
			}
		}

		return value;
	}

	void hashData(byte[] buffer, int count)
	{
		if (mDigest != null && buffer != null && count > 0)
		{
			mDigest.update(buffer, 0, count);
		}
	}

	public void hashShort(short val)
	{
		byte []bytes = shortToByteArray(val);
		hashData(bytes, 2);
	}

	public void hashInt(int val)
	{
		byte []bytes = intToByteArray(val);
		hashData(bytes, 4);
	}
	public void hashString(String stringToHash)
	{
		if (stringToHash != null && !stringToHash.isEmpty())
		{
			// Get the string length.
			int strLength = stringToHash.length();

			// Hash each character of the string.
			for (int i = 0; i < strLength; i++)
			{
				// Get the character and convert it to a uint16.
				short ch = (short)stringToHash.charAt(i);

				// Hash the character.
				hashShort(ch);
			}
		}
	}

	// A helper method that will convert the supplied short into
	// a platform independent (little endian) byte array.
	protected byte[] shortToByteArray(short value)
	{
		for(int i = 0; i < 2; i++)
		{
			int offset = i * 8;
			mByteBuffer[i] = (byte)((value >>> offset) & 0xFF);
		}
		return mByteBuffer;
	}

	// A helper method that will convert the supplied int into
	// a platform independent (little endian) byte array.
	protected byte[] intToByteArray(int value)
	{
		for(int i = 0; i < 4; i++)
		{
			int offset = i * 8;
			mByteBuffer[i] = (byte)((value >>> offset) & 0xFF);
		}
		return mByteBuffer;
	}

	public static String convertByteToChar(byte value)
	{
		String stringToAppendTo = "";
		byte tempValue;

		// Convert the high 4 bits of the byte to hex ascii.
		tempValue = (byte)((value & 0xF0) >> 4);
		if (tempValue < 10)
		{
			stringToAppendTo += (char)(tempValue + '0');
		}
		else
		{
			stringToAppendTo += (char)(tempValue - 10 + 'A');
		}

		// Convert the low 4 bits of the byte to ascii.
		tempValue = (byte)(value & 0x0F);
		if (tempValue < 10)
		{
			stringToAppendTo += (char)(tempValue + '0');
		}
		else
		{
			stringToAppendTo += (char)(tempValue - 10 + 'A');
		}

		return stringToAppendTo;
	}
}
