/*
 * Static file-system helpers that list subdirectory names, create and test paths, read and write
 * text in the platform default charset or UTF-8, delete a directory tree and copy files. The
 * methods share no state and can be called in any order. Most catch failures and only print them,
 * giving back null, false or the text read so far. copyFile and readInputStream instead pass
 * exceptions to the caller.
 */
package cn.com.norvezo.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class IOUtil {
	/**
	 * 功能：给定目录，列举该目录下的直接子目录名称
	 * @param sDir //指定的目录
	 * @return 该目录下子目录名称的数组，没有子目录时返回null
	 */
	public static String[] getSubDirs(String sDir)
	{
		String[] ret = null;
		File baseDir = new File(sDir);
		// listFiles gives null when the path is missing, is not a directory or cannot be read;
		// that case prints a warning and returns null.
		File[] tmp = baseDir.listFiles();
		int n = 0;
		if(tmp == null)
		{
			System.out.println("〖警告〗目录" + sDir + "是空目录！");
			return null;
		}
		// Two passes are made. The first counts directories so the array can be sized exactly, and
		// the second fills it in listFiles order; entries a.txt, x and y give n = 2 and {"x",
		// "y"}.
		for(int i = 0; i < tmp.length; i++)
		{
			if(tmp[i].isDirectory())
			{
				n++;
			}
		}
		// A directory holding only files yields null, not an empty array, so callers must check
		// for null in this case as well.
		if(n == 0) return null;
		ret = new String[n];
		n = 0;
		for(int i = 0; i < tmp.length; i++)
		{
			if(tmp[i].isDirectory())
			{
				ret[n] = tmp[i].getName();
				n++;
			}
		}
		return ret;
	}
	
	public static void mkDirectory(String strDir)
	{
		File f = new File(strDir);
		// mkdirs also creates missing parents; its boolean result is dropped, so a failure here
		// goes unreported.
		f.mkdirs();
	}
	
	/**
	 * 功能：给定一个目录，判断是否存在
	 * @param strDir //指定的目录，目录是 /dir1/dir2/  这种格式
	 * @return //true表示存在，false表示不存在
	 */
	public static boolean bIsExist(String strDir)
	{
		File f = new File(strDir);
		return f.exists();
	}
	
	/**
	 * 功能：给定一个内容，指定的目录和文件名称，生成一个文本文件
	 * @param strDir //指定的目录，目录是 /dir1/dir2/  这种格式
	 * @param strFileName //指定的文件名称
	 * @param strContent //要生成文件的内容
	 * @return //true ：写成功
	 */
	public static boolean writeFile(String strDir, String strFileName, String strContent)
	{
		File f = new File(strDir);
		if(f.exists() == false)
		{
			f.mkdirs();
		}
		f = new File(strDir + "/" + strFileName);

		try
		{
			if(f.exists() == false)
			     f.createNewFile();
			
			// FileWriter uses the platform default charset and truncates an existing file; println
			// adds a line separator after the content.
			FileWriter fDest = new FileWriter(f);
			PrintWriter myFile = new PrintWriter(fDest);
			myFile.println(strContent);
			fDest.close();
			myFile.flush();
			myFile.close();
			f = null;
			myFile = null;
			fDest = null;
			System.out.println("写文件：" + strDir + "/" + strFileName + "成功！");
			return true;
		}
		catch(Exception e)
		{
			System.out.println("写文件：" + strDir + "/" + strFileName + "失败:" + e.getMessage());
			e.printStackTrace();
			// Any exception while creating or writing the file returns false after its stack trace
			// is printed.
			return false;
		}
	}

	/**
	 * 功能：给定一个内容，指定的目录和文件名称，生成一个UTF-8编码的文本文件
	 * @param strDir //指定的目录，目录是 /dir1/dir2/  这种格式
	 * @param strFileName //指定的文件名称
	 * @param strContent //要生成文件的内容
	 */
	public static void writeUTF8File(String strDir, String strFileName, String strContent)
	{
		File f = new File(strDir);
		if(f.exists() == false)
		{
			f.mkdirs();
		}
		f = new File(strDir + "/" + strFileName);

		try
		{
			if(f.exists() == false)
			     f.createNewFile();
			
			// Same steps as writeFile except that the text is encoded as UTF-8 and the caller gets
			// no result; a failure is only printed.
			OutputStreamWriter fDest = new OutputStreamWriter(new FileOutputStream(strDir + "/" + strFileName),"UTF-8");
			PrintWriter myFile = new PrintWriter(fDest);
			myFile.println(strContent);
			fDest.close();
			myFile.flush();
			myFile.close();
			f = null;
			myFile = null;
			fDest = null;
			System.out.println("写文件：" + strDir + "/" + strFileName + "成功！");
		}
		catch(Exception e)
		{
			System.out.println("写文件：" + strDir + "/" + strFileName + "失败:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public static String readTextFile(String strFileName)
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			FileReader reader = new FileReader(strFileName);
			// Reads in 4096-char chunks using the platform default charset; read returns -1 at end
			// of file, which ends the loop.
			char[] charbuf = new char[4096];
			for(int i = reader.read(charbuf); i > 0; i = reader.read(charbuf))
			{
				sb.append(charbuf, 0, i);
			}
			reader.close();
			charbuf = null;
			reader = null;
		}
		catch(Exception ex)
		{
			// On failure the text read so far is still returned, so a missing file yields an empty
			// string rather than null.
			System.out.println("读取文件" + strFileName + "失败！");
			ex.printStackTrace();
		}
		return sb.toString();
	}

	public static String readUTF8File(String strFileName)
	{
		StringBuffer sb = new StringBuffer();
		try
		{
			FileInputStream fis = new FileInputStream(strFileName);
			InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
			BufferedReader br = new BufferedReader(isr);
			String line = null;
			// readLine strips line endings and each line gets "\r\n" back, so "a\nb" comes out as
			// "a\r\nb\r\n" whatever endings the file used.
			while((line = br.readLine()) != null)
			{
				sb.append(line);
				sb.append("\r\n");
			}
			br.close();
			isr.close();
			fis.close();
		}
		catch(Exception e)
		{
			System.out.println("读取文件" + strFileName + "失败：" + e.getMessage());
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static void deleteDirectory(File dir)
	{
		// A null, missing or non-directory argument is only reported on standard output, and
		// nothing is deleted.
		if ((dir==null)||!dir.isDirectory()||!dir.exists())
		{
			System.out.println((dir == null ? "null" : dir.getName())+" 不存在或不是目录. ");
		}
		else
		{
			File[] entries = dir.listFiles();
			int sz = entries.length;

			for (int i = 0; i < sz; i++)
			{
				// Subdirectories are emptied recursively before the parent's own delete, since
				// File.delete removes only empty directories; failed deletes are not reported.
				if (entries[i].isDirectory())
				{
					deleteDirectory(entries[i]);
				}
				else
				{
					entries[i].delete();
				}
			}
			dir.delete();
		}
	}

	/**
	 * 文件夹拷贝
	 * @param fromDir --源文件夹
	 * @param toDir --目的文件夹
	 */
	public static void copyDirectoryfile(String fromDir,String toDir)
	{
		try
		{
			File f = new File(fromDir);
			if(f.exists() == false)
			{
				System.out.println("源文件夹："+fromDir+"不存在，无法进行目录拷贝！");
				return;
			}
			File myFilePath = new File(toDir);
			if(myFilePath.exists() == false)
				myFilePath.mkdir();

			File[] file = f.listFiles();
			// Only regular files directly inside fromDir are copied, last entry first.
			// Subdirectories are skipped, and an existing target file is overwritten.
			for (int i=file.length - 1; i >= 0; i--)
			{
				//判断是否为文件
				if (file[i].isFile())
				{
					file[i].toString();

					FileInputStream input = new FileInputStream(file[i]);
					FileOutputStream output = null;
					byte[] b = new byte[1024 * 5];
					try
					{
						output = new FileOutputStream(toDir+"/"+file[i].getName().toString());
						int len;
						while ( (len = input.read(b)) != -1)
						{
							output.write(b, 0, len);
						}
						output.flush();
					}
					finally
					{
						if (output != null)
							output.close();
						input.close();
					}
					b = null;
					input = null;
					output = null;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * I/O errors go to the caller here; only a missing source is handled, by printing and
	 * returning. The destination is overwritten in 1 KB chunks.
	 */
	public static void copyFile(String strSource,String strDest) throws Exception
	{
		System.out.println("拷贝文件：" + strSource + "-->" + strDest);
		File fSource = new File(strSource);
		if(fSource.exists() == false)
		{
			System.out.println("源文件：" + strSource + "不存在！");
			return;
		}
		FileInputStream input = new FileInputStream(fSource);
		FileOutputStream output = null;
		byte[] b = new byte[1024 * 1];
		try
		{
			output = new FileOutputStream(new File(strDest));
			int len;
			while ( (len = input.read(b)) != -1)
			{
				output.write(b, 0, len);
			}
			output.flush();
		}
		finally
		{
			if (output != null)
				output.close();
			input.close();
		}
		b = null;
		input = null;
		output = null;
	}
	
	public static String readInputStream(InputStream is) throws Exception
	{
		// Decodes with the platform default charset and ends every line with "\n". The caller's
		// stream is closed here, so it cannot be read again.
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		StringBuffer sb = new StringBuffer();
		String line = "";
		while((line = br.readLine()) != null)
		{
			sb.append(line).append("\n");
		}
		is.close();
		br.close();
		return sb.toString();
	}
	
	public static void main(String[] args) throws Exception
	{
		// Reads one fixed local file through readInputStream and prints the result.
		FileInputStream is = new FileInputStream(new File("d:/level2.jsp"));
		System.out.println(IOUtil.readInputStream(is));
	}
}
