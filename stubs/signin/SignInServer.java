/*
 * Stand-in for the sign-in server that jimm.Jimm connects to (the real service can't be had): it
 * accepts TCP connections on a loopback port and prints each connection, the bytes that arrive and
 * each close. Usage: SignInServer [port], 7190 by default.
 */
package signin;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SignInServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7190;
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("listening on " + server.getLocalSocketAddress());
        while (true) {
            final Socket socket = server.accept();
            new Thread() {
                public void run() {
                    System.out.println("connection from " + socket.getRemoteSocketAddress());
                    try {
                        InputStream in = socket.getInputStream();
                        byte[] buf = new byte[4096];
                        for (int n; (n = in.read(buf)) > 0;) {
                            System.out.println("received " + n + " bytes: " + new String(buf, 0, n, "ISO-8859-1"));
                        }
                        socket.close();
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                    System.out.println("closed " + socket.getRemoteSocketAddress());
                }
            }.start();
        }
    }
}
