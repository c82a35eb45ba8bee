package arp.com.adok;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Client {


    public interface ClientCallback {
        void onMessage(String message);
        void onConnect(Socket socket);
        void onDisconnect(Socket socket, String message);
        void onConnectError(Socket socket, String message);
    }

    private ClientCallback listener = null;

    private String ip;
    private int port;
    private Socket socket;
    private OutputStream socketOutput;
    private BufferedReader socketInput;

    public Client(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }


    public void connect() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                socket = new Socket();
                new InetSocketAddress(ip, port);
                try {
                    socket = new Socket(ip, port);
                    socket.setKeepAlive(true);
                    socketOutput = socket.getOutputStream();
                    socketInput = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    new ReceiveThread().start();
                    if(listener != null) {
                        listener.onConnect(socket);
                    }
                } catch (IOException e) {
                    Log.i("adokPlugLog", e.getMessage());
                    if(listener != null) {
                        listener.onConnectError(socket, e.getMessage());
                    }
                }
            }
        });

        thread.start();
    }

    public void disconnect() {
        try {
            socket.close();
        } catch (IOException e) {
            Log.i("adokPlugLog", e.getMessage());
            if(listener != null) {
                listener.onDisconnect(socket, e.getMessage());
            }
        }
    }

    public void send(final String message) {
        try {
            socketOutput = socket.getOutputStream();
            socketOutput.write(message.getBytes());
            socketOutput.flush();
        } catch (IOException e){
            Log.i("adokPlugLog", e.getMessage());
            if(listener != null) {
                listener.onDisconnect(socket, e.getMessage());
            }
        }
    }

    public void setClientCallback(ClientCallback listener) {
        this.listener = listener;
    }

    public void removeClientCallback() {
        this.listener = null;
    }

    private class ReceiveThread extends Thread implements Runnable {

        public void run() {
            String message;
            try {
                while ((message = socketInput.readLine()) != null) {
                    if(listener != null) {
                        listener.onMessage(message);
                    }
                }
                socket.close();
                if(listener != null) {
                    listener.onDisconnect(socket, "closed");
                }
            } catch (IOException e) {
                Log.i("adokPlugLog", e.getMessage());
                if(listener != null) {
                    listener.onDisconnect(socket, e.getMessage());
                }
            }
        }
    }
}
