/*
 * Background reader that keeps moving up to 1024-byte reads from the USB or Bluetooth link into
 * ComJni's queue until rxRun is cleared.
 */
package com.obvefen.gui;

import android.util.Log;

class RxThread extends Thread {
	final ComJni comJni;
	RxThread(ComJni comjni)
	{
		comJni=comjni;
	}
	@Override
	public void run() {

		super.run();
		comJni.rxRun = true;
		Log.d("COM", "rx threadRun run!!!!");
		byte[] rx = null;
		while (comJni.rxRun) {
			if (ComJni.bUsb)
				rx = UsbCom.recvData(1024);
			else
				rx = BluetoothCom.recvData(1024);
			// Sleeps 10 ms when nothing arrived, so the loop does not spin.
			if (rx == null)
				try {
					sleep(10);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			else {
				try {
					for (int n = 0; n < rx.length; n++) {
						comJni.queue.offer(rx[n]);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		comJni.rxThread = null;
	}

}
