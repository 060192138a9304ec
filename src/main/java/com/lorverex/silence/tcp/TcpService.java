/*
 * Keeps one TCP connection to a fixed server port, read on its own thread and reported through a
 * single Callback. connect starts a TcpThread that opens the socket and reports state 0. The
 * thread then reads chunks of up to 10000 bytes and passes each as UTF-8 text to onTcpMessage,
 * until recvFlag is cleared or a read fails with state -1. tcpSend writes on the caller's thread
 * to the same socket. disConnect clears the flag and closes the socket. setCallback must come
 * before connect for the state 0 report to be seen.
 */
package com.lorverex.silence.tcp;

import com.lorverex.silence.utils.MyConfig;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public class TcpService {
    Callback mCallback;
    Socket tcpSocket ;
    /**
     * Read-loop condition; disConnect sets it false, and each run of tcpRecv sets it back to true
     * before reading.
     */
    boolean recvFlag=true;
    private static TcpService mTcpService=null ;
    public static TcpService getInstance() {
        if(mTcpService==null) {
            mTcpService=new TcpService();
        }
        return mTcpService;
    }

    /**
     * Each call starts a new thread and socket; tcpSocket then refers to the latest one.
     */
    public void connect() {
        TcpThread tcpThread = new TcpThread();
        tcpThread.start();
    }
    class TcpThread extends Thread{
        @Override
        public void run() {
            tcpRecv();
        }
    }
    private TcpService() {
    }
    private void tcpRecv() {
        Socket socket = null;
        try {
            // The local socket keeps this thread's own socket, so the catch closes that one even
            // if a later connect replaced tcpSocket.
            tcpSocket = socket = new Socket(MyConfig.host("203.0.113.23"), 5009);

            InputStream is = tcpSocket.getInputStream();
            DataInputStream dis = new DataInputStream(is);
            if(mCallback!=null) {
                mCallback.onTcpState(0, "connect ok");
            }
            // A read fills at most this many bytes, so a longer message, or one split by TCP,
            // arrives over several onTcpMessage calls. A multi-byte UTF-8 character cut at a chunk
            // edge decodes as replacement characters.
            byte[] buffer = new byte[10000];

            recvFlag=true;
            while (recvFlag) {
                int len = dis.read(buffer);
                // At end of stream read returns -1 and new String then throws, so a server close
                // also ends in the catch with state -1.
                final String recvText = new String(buffer, 0, len, "UTF-8");

                if(mCallback!=null) {
                    mCallback.onTcpMessage(recvText, len);
                }
            }
        } catch (Exception e) {
            // Any failure to connect, or while reading, is reported as state -1. This includes the
            // socket being closed by disConnect. The socket this thread opened is closed too, so
            // isConnect no longer reports it connected.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if(mCallback!=null) {
                mCallback.onTcpState(-1, "connect error");
            }
            e.printStackTrace();
        }
    }
    /**
     * True only while a socket exists, has connected and is not closed.
     */
    public boolean isConnect() {
        if(tcpSocket==null) {
            return false;
        }
        return tcpSocket.isConnected() && !tcpSocket.isClosed();
    }
    /**
     * Returns the number of chars in message, not the bytes written. A 2-character Chinese text
     * writes 6 bytes in UTF-8, the Android default used by getBytes, but returns 2. It returns 0
     * when no connected socket exists or the write fails.
     */
    public int tcpSend(String message) {
        try {
            if(tcpSocket==null || !tcpSocket.isConnected()) {
                return 0;
            }
            OutputStream os = tcpSocket.getOutputStream();
            os.write(message.getBytes());
            return message.length();
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
    public void disConnect() {
        // Clearing the flag first, then closing the socket, makes a read blocked in tcpRecv throw,
        // so the thread exits through the catch and reports -1.
        recvFlag=false;
        if(tcpSocket!=null && tcpSocket.isConnected()) {
            try {
                tcpSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    public void setCallback(final Callback callback) {
        mCallback=callback;
    }
    public interface Callback {
        void onTcpState(int state, String msg);
        void onTcpMessage(String message, int len);
    }
}
