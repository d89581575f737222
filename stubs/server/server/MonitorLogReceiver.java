package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Replacement for the monitoring library's log collector: a TCP listener, started with FlowServer on the address the
 * app uploads to (the monitor.host setting, loopback by default), that reads each upload
 * (a 4-byte big-endian length, then that many bytes of JSON) and keeps it.
 */
public class MonitorLogReceiver implements Runnable {
    private final ServerSocket serverSocket;
    public final List<String> messages = new CopyOnWriteArrayList<String>();

    public MonitorLogReceiver(String host, int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
        Thread thread = new Thread(this, "monitor-log-receiver");
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                messages.add(new String(body, StandardCharsets.UTF_8));
            } catch (IOException e) {
                // a broken upload is dropped; the app marks nothing synced then
            }
        }
    }
}
