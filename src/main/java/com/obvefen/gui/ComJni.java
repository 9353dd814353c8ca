/*
 * Bridges the gui-lib native library to the Android side. It moves bytes over a USB or Bluetooth
 * link chosen by the static bUsb flag, and turns requests read from the native GUI buffer into
 * calls on DiagService.mCallback. SendMessage and PostMessage switch on wParam, fetch a header
 * with getGUIData, then pull length-prefixed GB2312 strings from fixed offsets and pass them on;
 * replies go back through setGUIBuf. sendData and recvData stage received bytes in a bounded queue
 * and, once createLogFile has set logFile, append each transfer after a one-byte direction marker.
 * Buffers, paths, the log file and the transport flag are static and shared by every instance,
 * while the queue and thread flags belong to each instance.
 */
package com.obvefen.gui;

import android.content.Context;
import android.util.Log;

import com.hzy.libp7zip.P7ZipApi;
import com.briravo.utils.MGLog;
import com.obvefen.app.LinyingConfig;
import com.obvefen.app.entity.DataDecode;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.codec.Charsets;
import org.apache.commons.io.FileUtils;

public class ComJni {

	/**
	 * createLogFile joins dname and dpath into the log file location.
	 */
	public static String dname="";
	public static String dpath=LinyingConfig.LOGPATH;
	final boolean bThread=false;
	/**
	 * Selects the transport for sendData, recvData, PurgeComm, initCom and RxThread: true routes
	 * to UsbCom, false to BluetoothCom.
	 */
	public static boolean bUsb=true;
	/**
	 * Bounded at 4096 bytes, and offer silently drops bytes once it is full. recvData and RxThread
	 * fill it, recvData drains it, and PurgeComm empties it.
	 */
	BlockingQueue queue =new LinkedBlockingQueue<Byte>(1024*4);
	Thread rxThread=null;
	Thread msgThread=null;
	/**
	 * Loop flag for RxThread; stopThread clears it, so the reader leaves its loop after the
	 * current read.
	 */
	boolean rxRun=false;
	boolean thRun=false;
	public static String currentPath;
	/**
	 * rootPath and soPath hold byte forms of the paths set by setExePath. getExePath and the
	 * 0xFFFF0010 request hand them out.
	 */
	static byte[] rootPath;
	static byte[] soPath;
	/**
	 * Hold the last copies made by genCOMBuf and genGUIBuf; getCOMData and getGUIData return these
	 * shared arrays.
	 */
	static byte[] rxCOMData;
	static byte[] rxGUIData;
	static File logFile;
	/**
	 * One-byte markers written before each logged block, so sent and received data can be told
	 * apart in the log file.
	 */
	static byte[] sendHead={1};
	static byte[] reciveHead={2};
	
	

	static {
		// Runs once when the class loads, before any native method can be called; a missing
		// library raises UnsatisfiedLinkError here.
		System.loadLibrary("gui-lib");
	}

	public native void nativeSetup();

	public native String stringFromJNI();

	/**
	 * In this class only getGUIData and getCOMData test the result of the get methods, and a false
	 * return makes them yield null.
	 */
	public native boolean setGUIBuf(int start, byte[] data, int len);

	public native boolean setCOMBuf(int start, byte[] data, int len);

	public native boolean getGUIBuf(int start, int len);

	public native boolean getCOMBuf(int start, int len);

	
	/**
	 * Decodes with the GB2312 charset; the empty string comes back only if the platform lacks that
	 * charset.
	 */
	String bytes2Str(byte[] b) {
		try {
			return new String(b,"GB2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Reads an unsigned big-endian 16-bit value, so bytes 0x01, 0x2C give 1*256 + 44 = 300. offset
	 * + 1 must lie inside the array.
	 */
	int getOC16(byte[] b, int offset) {
		int value = (b[offset] & 0xff) * 256;
		value += b[offset + 1] & 0xff;
		return value;
	}
	
	public  String bytesToHexString(byte[] result) {
		  return bytesToHexString(result, result.length);
	}
	/**
	 * Emits three characters per byte, two uppercase hex digits and a space, so {0x0A, -1} becomes
	 * "0A FF ". length must not exceed result.length.
	 */
	public  String bytesToHexString(byte[] result, int length) {
		StringBuffer sb = new StringBuffer(length);
		String sTemp;
		for (int i = 0; i < length; i++) {
			sTemp = String.format("%02x ", result[i]);
			if (sTemp.length() < 2) {
				sb.append(0);
			}
			sb.append(sTemp.toUpperCase());
		}
		return sb.toString();
	}
	/**
	 * logFile is assigned before touch runs, so it stays set even when touch throws. touch creates
	 * the file if it does not exist.
	 */
	public static void createLogFile()
	{
		try {
			logFile=new File(dpath+File.separator+dname);
			FileUtils.touch(logFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Drops the last '/' and everything after it; a path with no slash, or with only a leading one
	 * such as "/a", comes back unchanged.
	 */
	public static String getLastPath(String path){
		int index=path.lastIndexOf("/");
		if(index<=0)
			return path;
		return path.substring(0, index);
	}
	public void setCurrentPath(String path)
	{
		currentPath=path;
	}
	/**
	 * Keeps the full path in soPath, then strips five trailing segments, so "/a/b/c/d/e/f/lib.so"
	 * gives rootPath "/a/b/". A shorter path stops shrinking once getLastPath leaves it unchanged.
	 */
	public boolean setExePath(String pathname)
	{
		soPath=pathname.getBytes();
		for(int i=0;i<5;i++)
		{
			pathname=getLastPath(pathname);
		}
		String rootpath=pathname+ "/";
		MGLog.d(rootpath);
		rootPath=rootpath.getBytes();
		return true;
	}
	public ComJni() {
		nativeSetup();
	}

	/**
	 * Only clears the flag, so RxThread exits at its next loop check rather than at once.
	 */
	void stopThread()
	{
		rxRun=false;
	}
	int executeCommand(String command)
	{
		MGLog.i("command:"+command);
		int ret =P7ZipApi.executeCommand(command);
		MGLog.i("ret"+ret);
		return ret;
	}
	/**
	 * setCurrentPath must have been called first. The path is trimmed and encoded as ISO-8859-1,
	 * one byte per char.
	 */
	byte[] getCurrentPath(){	
		return currentPath.trim().getBytes(Charsets.ISO_8859_1);
	}
	/**
	 * Sends a fixed seven-byte probe, then polls for up to seven reply bytes; any non-empty reply
	 * counts as success, and its content is not checked.
	 */
	boolean checkCom()
	{
		byte[] CHECKCOM={-91,-91,0x00,0x02,-1,0,85};
		sendData(CHECKCOM, CHECKCOM.length);	
		// Each empty poll sleeps 10 ms and counts once, so 100 empty polls, about one second plus
		// read time, give false.
		int cnt=0;
		do
		{
			byte[] rxData=recvData(7);
			if(rxData==null||rxData.length<=0)
			{				
				try {
					Thread.sleep(10);
				} catch (InterruptedException e) {					
					e.printStackTrace();
				}							
			}
			else
			{				
				  return true;
			}
			if((++cnt)==100)
				return false;
		}while(true);		
	}
	/**
	 * Both closes share one try block, so an exception from the USB port skips closing the
	 * Bluetooth socket.
	 */
	void close() {
		try {
			if(UsbCom.sPort!=null)
				UsbCom.sPort.close();
			if(BluetoothCom.mBtSocket!=null)
				BluetoothCom.mBtSocket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns false at once if the chosen transport fails to open; startThread runs only after a
	 * successful init.
	 */
	boolean initCom(Context context, String device) {

		if (ComJni.bUsb) {
			if (!UsbCom.init(context, device)) {
				return false;
			}
		} else {
			if (!BluetoothCom.init(device)) {
				return false;
			}
		}

		startThread();
		return true;
	}

	/**
	 * Purges the selected transport, then empties the local queue, so bytes already staged cannot
	 * reach the next recvData.
	 */
	void PurgeComm() {
		if (bUsb)
			UsbCom.Purge();
		else
			BluetoothCom.Purge();
		queue.clear();
	}

	/**
	 * The log record is written before the send, whatever the send's outcome; an IOException there
	 * is printed and the send still happens. The result is whatever the transport's sendData
	 * returns.
	 */
	int sendData(byte[] buffer, int len) {
		if(buffer!=null&&logFile!=null)
		{
			try {
				byte[] send=com.obvefen.app.utils.FileUtils.byteMergerAll(sendHead, buffer);
				MGLog.d("GUISEND",bytesToHexString(send, send.length));
				FileUtils.writeByteArrayToFile(logFile, send, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if (bUsb) {
			return UsbCom.sendData(buffer, len);
		}			
		else
			return BluetoothCom.sendData(buffer, len);
	}
	/**
	 * Shared by all instances; recvData uses it first for the transport read and then for the
	 * result it returns.
	 */
	static byte[] rxDat;
	/**
	 * Asks the transport for size bytes and queues what arrives, then returns up to size bytes
	 * from the head of the queue. With 10 bytes queued and size 7, it returns 7 and leaves 3 for
	 * the next call. Returns null when the queue is empty.
	 */
	byte[] recvData(int size) {
		rxDat=null;
		if (bUsb) {
			rxDat=UsbCom.recvData(size);
		} else {
			rxDat=BluetoothCom.recvData(size);
		}
		if(rxDat!=null)
		{
			for(int i=0;i<rxDat.length;i++ )
			{
			   queue.offer(rxDat[i]);		
			}					
		}
		if(queue.isEmpty()) {
			return null;
		}
		// Taking the smaller of the queue size and size keeps the copy loop below from polling
		// past what is queued when there is a single reader.
		int buflen=queue.size()>size?size:queue.size();
		rxDat=new byte[buflen];
		try {
		for(int i=0;i<rxDat.length;i++)
			rxDat[i]=(byte) queue.poll();
		}catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		// Logged only when a log file exists; the record is reciveHead followed by the returned
		// bytes.
		if(rxDat!=null&&logFile!=null)
		{
			try {
				byte[] recive=com.obvefen.app.utils.FileUtils.byteMergerAll(reciveHead, rxDat);
				MGLog.d("GUIRECIVE",bytesToHexString(recive));
				FileUtils.writeByteArrayToFile(logFile, recive, true);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}					
		return rxDat;
	}

	byte[] getExePath()
	{
		return soPath;
	}
	/**
	 * Always returns 0, whether the callback is absent, succeeds or throws.
	 */
	int MessageBox(String msg, String title, long style) {
		
		Log.d("GUI", String.format("MessageBox,%s,%s", msg, title));
		try {
			if(DiagService.mCallback!=null)
				DiagService.mCallback.MessageBox(msg, title, style);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;

	}
	/**
	 * A 0 result marks a missing callback, a failed buffer read, a callback that throws or returns
	 * false, or an unknown category or item. Falling out of the dispatch returns 1.
	 */
	long SendMessage(long hWnd, long wParam, long lParam) {
		MGLog.i(String.format("SendMessage,wParam:0x%02x,lParam:0x%02x", wParam, lParam));
		if (wParam == DataDecode.PARAM_GUI) {
			if(DiagService.mCallback==null)
				return 0;
			// Reads only a 12-byte header; fields beyond it are fetched separately by offset.
			byte[] data = getGUIData(0, 12);
			if (data == null)
				return 0;
			// data[2] selects the view category, data[3] the operation on it
			long Cat = data[2];
			long Item = data[3];
			boolean bret=false;
			if (Cat == DataDecode.FORM_GUI_OPEN) {
				try {
					bret=DiagService.mCallback.GuiOpen();
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
				if(!bret)
					return 0;
			} else if (Cat == DataDecode.FORM_GUI_CLOSE) {
				try {
					bret=DiagService.mCallback.GuiClose();
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
				if(!bret)
					return 0;
			} else if (Cat == DataDecode.FORM_QUIT) {
				try {
					bret=DiagService.mCallback.SendDiagnoseQuitMsg2Display();
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
				if(!bret)
					return 0;
			} else if (Cat == DataDecode.FORM_MENU) {
				if (Item == 1) {					
					try {
						bret=DiagService.mCallback.MenuInit();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
					
				} else if (Item == 2) {
					byte[] menuItem = null;
					// A menu item name is a 2-byte big-endian length at offset 4, followed by the
					// text at offset 6.
					menuItem = getGUIData(6, getOC16(data, 4));
					String name = "";
					if (menuItem != null)
						name = bytes2Str(menuItem);
					try {
						bret=DiagService.mCallback.MenuAdd(name);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						bret=DiagService.mCallback.MenuShow();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else {
					return 0;
				}
			} else if (Cat == DataDecode.FORM_DTC) {
				if (Item == 1) {
					try {
						bret=DiagService.mCallback.DtcInit();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 2) {
					byte[] tmp = null;
					String desc = "";
					String value = "";
					// Two-string layout: first length at 4 and text at 6, one byte skipped, then
					// the second length at 7 + len and its text at 9 + len. With len 5, the first
					// text spans 6..10, byte 11 is skipped, the second length sits at 12 and its
					// text starts at 14.
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null)
						desc = bytes2Str(tmp);
					tmp = getGUIData(7 + len, 2);
					if (tmp != null) {
						int length = getOC16(tmp, 0);
						tmp = getGUIData(9 + len, length);
						if (tmp != null)
							value = bytes2Str(tmp);
					}
					try {
						bret=DiagService.mCallback.DtcAdd(desc, value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						bret=DiagService.mCallback.DtcShow();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else {
					return 0;
				}
			} else if (Cat == DataDecode.FORM_VER) {
				if (Item == 1) {
					try {
						bret=DiagService.mCallback.VerInit();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 2) {
					byte[] tmp = null;
					String title = "";
					String value = "";
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null)
						title = bytes2Str(tmp);
					tmp = getGUIData(7 + len, 2);
					if (tmp != null) {
						tmp = getGUIData(9 + len, getOC16(tmp, 0));
						if (tmp != null)
							value = bytes2Str(tmp);
					}
					try {
						bret=DiagService.mCallback.VerAdd(title, value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						bret=DiagService.mCallback.VerShow();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else {
					return 0;
				}
			} else if (Cat == DataDecode.FORM_CDS_SELECT) {
				if (Item == 1) {
					try {
						// A header byte 6 equal to 1 turns the flag on; any other value turns it
						// off.
						bret=DiagService.mCallback.CdsSelectInit(data[6] == 0x01 ? true : false);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 2) {
					byte[] tmp = null;
					String name = "";
					String value = "";
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null)
						name = bytes2Str(tmp);
					tmp = getGUIData(7 + len, 2);
					if (tmp != null) {
						int length = getOC16(tmp, 0);
						tmp = getGUIData(9 + len, length);
						if (tmp != null)
							value = bytes2Str(tmp);
					}
					try {
						bret=DiagService.mCallback.CdsSelectAdd(name, value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						bret=DiagService.mCallback.CdsSelectShow();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 4) {
					byte[] tmpData = null;
					byte[] rsp = null;
					try {
						// The reply is a count byte followed by the item bytes, so b0, b1, b2
						// become {3, b0, b1, b2} and null becomes {0}. The count keeps only the
						// low eight bits of the length.
						tmpData = DiagService.mCallback.CdsSelectGetItem();
					    if (tmpData == null) {
							rsp = new byte[1];
							rsp[0] = 0;
						} else {
							rsp = new byte[tmpData.length+1];
							
							rsp[0] = (byte) tmpData.length;
							System.arraycopy(tmpData, 0, rsp, 1, tmpData.length);
							
						}
					    setGUIBuf(0, rsp, rsp.length);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}					
				} else {
					return 0;
				}
			} else if (Cat == DataDecode.FORM_CDS_SHOW) {
				if (Item == 1) {
					try {
						bret=DiagService.mCallback.CdsInit();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 2) {
					// This layout has an option byte at 4, so the length sits at 5 and the text at
					// 7. The second length follows directly at 7 + len with no skipped byte: with
					// len 4 it is at 11 and the value starts at 13.
					byte opt = data[4];
					byte[] tmp = null;
					String desc = "";
					String value = "";
					int len = getOC16(data, 5);
					tmp = getGUIData(7, len);
					if (tmp != null)
						desc = bytes2Str(tmp);
					tmp = getGUIData(7 + len, 2);
					if (tmp != null) {
						int length = getOC16(tmp, 0);
						tmp = getGUIData(9 + len, length);
						if (tmp != null)
							value = bytes2Str(tmp);
					}
					try {
						bret=DiagService.mCallback.CdsAdd1(opt, desc, value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 4) {
					byte[] tmp = null;
					String desc = "";
					String formula = "";
					String value = "";
					// Three strings: after the second text, len grows by that text's length, so
					// the third length lands at 10 + len. With a 3-byte desc and a 2-byte formula,
					// the formula length is at 10 and the formula at 12; len then becomes 5, the
					// value length is at 15 and the value at 17.
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null)
						desc = bytes2Str(tmp);

					tmp = getGUIData(7 + len, 2);
					if (tmp != null) {
						int length = getOC16(tmp, 0);
						tmp = getGUIData(9 + len, length);
						if (tmp != null) {
							formula = bytes2Str(tmp);
							len += length;
							tmp = getGUIData(10 + len, 2);
							if (tmp != null) {
								length = getOC16(tmp, 0);
								tmp = getGUIData(12 + len, length);
								if (tmp != null)
									value = bytes2Str(tmp);
							}
						}
					}
					try {
						bret=DiagService.mCallback.CdsAdd2(desc, formula, value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						// The byte CdsShow returns is written back at offset 0xfffe of the GUI
						// buffer, not at 0.
						byte[] rsp = new byte[1];
						rsp[0] = DiagService.mCallback.CdsShow();
						
						setGUIBuf(0xfffe, rsp, rsp.length);		
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}								
				} else {
					return 0;
				}
			} else if (Cat == DataDecode.FORM_ACT) {
				if (Item == 1) {
					try {
						bret=DiagService.mCallback.ActInit();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 2) {
					byte[] tmp = null;
					String title = "";
					String formula = "";
					String value = "";
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null)
						title = bytes2Str(tmp);

					tmp = getGUIData(7 + len, 2);
					if (tmp != null) {
						int length = getOC16(tmp, 0);
						tmp = getGUIData(9 + len, length);
						if (tmp != null) {
							formula = bytes2Str(tmp);
							len += length;
							tmp = getGUIData(10 + len, 2);
							if (tmp != null) {
								length = getOC16(tmp, 0);
								tmp = getGUIData(12 + len, length);
								if (tmp != null)
									value = bytes2Str(tmp);
							}
						}
					}
					try {
						bret=DiagService.mCallback.ActAdd(title, formula, value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 4) {
					byte[] tmp = null;
					String name = "";
					String value = "";
					// Same option-byte layout as CDS item 2. No value string is read, so value
					// stays empty.
					byte opt = data[4];
					int len = getOC16(data, 5);
					tmp = getGUIData(7, len);
					if (tmp != null)
						name = bytes2Str(tmp);

					try {
						bret=DiagService.mCallback.ActAddButton(name, value, opt);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 5) {
					byte[] tmp = null;
					String name = "";
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null)
						name = bytes2Str(tmp);
					try {
						bret=DiagService.mCallback.ActAddPrompt(name);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						byte[] rsp = new byte[1];
						// The byte ActShow returns is written at offset 0xfffb.
						rsp[0] = DiagService.mCallback.ActShow();
						
						setGUIBuf(0xfffb, rsp, rsp.length);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
												
				} else {
					return 0;
				}
			} else if (Cat == 13) {
				if (Item == 1) {
					try {
						bret=DiagService.mCallback.ListInit();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 2) {
					byte[] tmp = null;
					String DID = "";
					String Value = "";
					int len = getOC16(data, 4);
					tmp = getGUIData(6, len);
					if (tmp != null) {
						DID = bytes2Str(tmp);
					}
					tmp = getGUIData(7 + len, 2);
					int length = 0;
					if (tmp != null) {
						length = getOC16(tmp, 0);
						tmp = getGUIData(9 + len, length);
						if (tmp != null) {
							Value = bytes2Str(tmp);
						}
					}
					try {
						bret=DiagService.mCallback.Listadd(DID, Value);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				} else if (Item == 3) {
					try {
						bret=DiagService.mCallback.ListShow();
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
					if(!bret)
						return 0;
				}
				return 0;
			} else {
				return 0;
			}

			// Reached only when a GUI branch succeeded without returning; logs the 12-byte header.
			Log.d("GUI", bytesToHexString(data));

		} else if (wParam == DataDecode.PARAM_COM) {
			// The COM buffer holds a 2-byte length at offset 3, and the logged span adds 5 bytes
			// to it, so a length of 10 logs 15 bytes.
			byte[] array = getCOMData(3, 2);
			if (array != null) {
				int dataLength = getOC16(array, 0);
				Log.d("COM", bytesToHexString(getCOMData(0, dataLength + 5)));
			}
		}
		else if (wParam == 0xFFFF0010L) {
			if(rootPath==null)
			{
				Log.d("ROOT_PATH","get root path error!!!");
				return 0;
			}
			// Copies the root path and appends a zero byte as terminator before writing it at
			// offset 0 of the GUI buffer. A null rootPath, meaning setExePath was never called,
			// returns 0.
			byte[] dat=new byte[rootPath.length+1];
			System.arraycopy(rootPath, 0, dat, 0, rootPath.length);
			dat[dat.length-1]=0;
			setGUIBuf(0, dat, dat.length);
			
		}

		return 1;
	}

	/**
	 * Unlike SendMessage, a missing callback is skipped and the result is still 1. 0 comes back
	 * only when a buffer read fails, the SID 18 buffer is too short, or a callback throws.
	 */
	long PostMessage(long hWnd, long wParam, long lParam) {
		MGLog.i(String.format("PostMessage,wParam:0x%02x,lParam:0x%02x", wParam, lParam));
		if (wParam == DataDecode.PARAM_GUI) {		
			int SID = 0;
			int Len = 0;
			// The 6-byte header holds the form at byte 2, SID at byte 3 and the first text length
			// at bytes 4-5.
			byte[] data = getGUIData(0, 6);
			if (data == null)
				return 0;
			SID = data[3];
			if (data[2] == DataDecode.FORM_MSG) {
				if (SID == 18) {									
					// SID 18 reads the whole buffer at once: title length at 4 with its text at 6,
					// message length at 2000 with its text at 2002. Both spans are checked against
					// the returned length, and SID - 16, here 2, is passed on.
					data = getGUIData(0, 65520);
					if (data == null || data.length < 2002)
						return 0;
					int tlen = getOC16(data, 4);
					int clen = getOC16(data, 2000);
					if (6 + tlen > data.length || 2002 + clen > data.length)
						return 0;
					byte[] titleBytes = new byte[tlen];
					System.arraycopy(data, 6, titleBytes, 0, tlen);
					byte[] msgBytes = new byte[clen];
					System.arraycopy(data, 2002, msgBytes, 0, clen);
					String title = bytes2Str(titleBytes);
					String msg = bytes2Str(msgBytes);

					try {
						if(DiagService.mCallback!=null)
							DiagService.mCallback.MsgShowMessageImage(title, msg, (byte)(SID - 16));
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
				} else {
					Len = getOC16(data, 4);
					byte[] content = null;
					String message = "";
					content = getGUIData(6, Len);
					if (content != null)
						message = bytes2Str(content);
					try {
						if(DiagService.mCallback!=null)
							DiagService.mCallback.MsgShowMessage(message, (byte)SID);
					} catch (Exception e) {
						e.printStackTrace();
						return 0;
					}
				}
			} else if (data[2] == DataDecode.FORM_INPUT) {
				byte[] array = null;
				String title = "";
				Len = getOC16(data, 4);
				array = getGUIData(6, Len);
				if (array != null)
					title = bytes2Str(array);

				String content = "";
				// Input fields sit in fixed 2000-byte slots: content, maxsize and minsize each
				// have a 2-byte length at 2000, 4000 or 6000, with the text two bytes later.
				array = getGUIData(2000, 2);
				if (array != null) {
					Len = getOC16(array, 0);
					array = getGUIData(2002, Len);
					if (array != null)
						content = bytes2Str(array);
				}

				String maxsize = "";
				array = getGUIData(4000, 2);
				if (array != null) {
					Len = getOC16(array, 0);
					array = getGUIData(4002, Len);
					if (array != null)
						maxsize = bytes2Str(array);
				}

				String minsize = "";
				array = getGUIData(6000, 2);
				if (array != null) {
					Len = getOC16(array, 0);
					array = getGUIData(6002, Len);
					if (array != null)
						minsize = bytes2Str(array);
				}

				try {
					if(DiagService.mCallback!=null)
						DiagService.mCallback.MsgInputBox(title, content, (byte)SID, maxsize, minsize);
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
			} else if (data[2] == DataDecode.FORM_FILEDIALOG) {
				String title = "";
				byte[] array = null;
				String path = "";
				Len = getOC16(data, 4);
				array = getGUIData(6, Len);
				if (array != null)
					title = bytes2Str(array);
				// The path length lives at 1000 and its text at 1002, and backslashes become
				// forward slashes. A SID above 0 sets the first FileDialog flag.
				array = getGUIData(1000, 2);
				if (array != null)
					array = getGUIData(1002, getOC16(array, 0));
				if (array != null) {
					path = bytes2Str(array);
					path = path.replace('\\', '/');
				}
				try {
					if(DiagService.mCallback!=null) {
						DiagService.mCallback.FileDialog(SID>0?true:false, title, path);
						MGLog.d(path);
					}
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}

			}
		} else if (wParam == DataDecode.MSG_WAIT_WINDOW_CLOSE) {
			Log.d("GUI", String.format("PostMessage,MSG_WAIT_WINDOW_CLOSE"));
			try {
				if(DiagService.mCallback!=null)
					DiagService.mCallback.CloseDialogWait();
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		} else if (wParam == 0xFFFF0001L) {
			// lParam is only logged; the begin and end requests differ only in the TaskStatus
			// flag.
			Log.d("GUI", String.format("PostMessage,PARAM_GUI_TASK_ID_BEGIN:%d", lParam));
			try {
				if(DiagService.mCallback!=null)
					DiagService.mCallback.TaskStatus(true);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}

		} else if (wParam == 0xFFFF0002L) {
			Log.d("GUI", String.format("PostMessage,PARAM_GUI_TASK_ID_END:%d", lParam));
			try {
				if(DiagService.mCallback!=null)
					DiagService.mCallback.TaskStatus(false);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}

		return 1;

	}

	int test(String str) {
		Log.d("DEBUG", str);
		return 0;
	}

	void getvalue(byte[] b, int len) {
		Log.d("123", "" + b.toString());

	}

	/**
	 * Returns the shared rxGUIData only if getGUIBuf succeeds. genGUIBuf allocates a fresh array
	 * on each call, so an array kept from an earlier call is not overwritten by it.
	 */
	byte[] getGUIData(int start, int len) {
		if (!getGUIBuf(start, len))
			return null;
		return rxGUIData;
	}

	byte[] getCOMData(int start, int len) {
		if (!getCOMBuf(start, len))
			return null;
		return rxCOMData;
	}

	/**
	 * Eight bytes: four fixed bytes, then the low 32 bits of taskID in big-endian order, so
	 * 0x01020304 ends in 01 02 03 04. The block is written at offset 0.
	 */
	public boolean setTaskID(long taskID) {
		byte[] setTaskID = { 0x55, 0x2, 0x1, 0x10, (byte) (taskID >> 24 & 0xff), (byte) (taskID >> 16 & 0xff),
				(byte) (taskID >> 8 & 0xff), (byte) (taskID & 0xff) };
		return setGUIBuf(0, setTaskID, setTaskID.length);
	}

	/**
	 * Copies into a new static array and always reports success.
	 */
	boolean genGUIBuf(byte[] buf) {
		rxGUIData = new byte[buf.length];

		System.arraycopy(buf, 0, rxGUIData, 0, buf.length);
		return true;
	}

	boolean genCOMBuf(byte[] buf) {
		rxCOMData = new byte[buf.length];
		System.arraycopy(buf, 0, rxCOMData, 0, buf.length);
		return true;
	}

	public void breakOffBluetooth() {
		BluetoothCom.breakOffConnect();
	}
	
	void startThread()
	{
		
	}
	class ComMsg {
		public int Type;
		public long Msg;
		public long wParam;
		public long lParam;

		public ComMsg(int type, long msg, long param, long lparam) {
			this.Type = type;
			this.Msg = msg;
			this.wParam = param;
			this.lParam = lparam;
		}
	}

}
