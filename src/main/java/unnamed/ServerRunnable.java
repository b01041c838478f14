package unnamed;

import java.net.ServerSocket;
import java.net.Socket;

/** The accept loop of a StreamServer: each connection is handled on the server's client pool. */
final class ServerRunnable implements Runnable {
    private final StreamServer server;
    private final ServerSocket socket;

    ServerRunnable(StreamServer server, ServerSocket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        // stopServer closes the socket, which ends accept and the loop.
        while (server.running.get() && !socket.isClosed()) {
            try {
                Socket client = socket.accept();
                server.executor.execute(() -> server.handleClient(client));
            } catch (Exception e) {
                // The socket closed, or the connection failed before it was accepted.
            }
        }
    }
}
