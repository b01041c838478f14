/*
 * Reads a UDP stream as a media3 network data source. open binds a socket to the URI's host and
 * port, joining the group when the address is multicast. read hands out the last received datagram
 * in caller-sized pieces and waits for a new one only after that datagram is used up. close leaves
 * the group, closes the socket and resets state. The fields carry this state between the three
 * calls, so open must come before read.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.BaseDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

public final class UdpDataSource extends BaseDataSource {
    public final int n;
    public final byte[] o;
    public final DatagramPacket p;
    public DatagramSocket r;
    public Uri q;
    public MulticastSocket s;
    public InetAddress t;
    public boolean u;
    public int v;

    public UdpDataSource() {
        super(true);
        // n is the receive timeout in milliseconds; p receives into the 2000-byte array o, so a
        // datagram longer than 2000 bytes is cut to that size.
        this.n = 8000;
        this.o = new byte[2000];
        this.p = new DatagramPacket(o, 0, 2000);
    }

    @Override
    public final long open(DataSpec dataSpec) throws UdpDataSourceException {
        Uri uri = dataSpec.uri;
        this.q = uri;
        String host = uri.getHost();
        // Throws NullPointerException when the URI has no host.
        host.getClass();
        int port = this.q.getPort();
        transferInitializing(dataSpec);
        try {
            this.t = InetAddress.getByName(host);
            InetSocketAddress socketAddress = new InetSocketAddress(this.t, port);
            if (this.t.isMulticastAddress()) {
                MulticastSocket multicastSocket = new MulticastSocket(socketAddress);
                this.s = multicastSocket;
                // The multicast socket is also stored in r, so reads and the timeout use one
                // socket in both cases.
                multicastSocket.joinGroup(this.t);
                this.r = this.s;
            } else {
                this.r = new DatagramSocket(socketAddress);
            }
            this.r.setSoTimeout(this.n);
        } catch (IOException e) {
            throw new UdpDataSourceException(e, 2001);
        } catch (SecurityException e2) {
            throw new UdpDataSourceException(e2, 2006);
        }
        // u is set only after the socket is open, so close calls transferEnded() only after a successful open.
        this.u = true;
        transferStarted(dataSpec);
        // -1 reports the length as unknown.
        return -1L;
    }

    @Override
    public final void close() {
        this.q = null;
        MulticastSocket multicastSocket = this.s;
        if (multicastSocket != null) {
            try {
                InetAddress groupAddress = this.t;
                groupAddress.getClass();
                multicastSocket.leaveGroup(groupAddress);
            } catch (IOException ignored) {
            }
            this.s = null;
        }
        DatagramSocket datagramSocket = this.r;
        if (datagramSocket != null) {
            datagramSocket.close();
            this.r = null;
        }
        this.t = null;
        // Resetting v makes the first read after a reopen wait for a fresh datagram.
        this.v = 0;
        if (this.u) {
            this.u = false;
            transferEnded();
        }
    }

    @Override
    public final Uri getUri() {
        return this.q;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws UdpDataSourceException {
        if (length == 0) {
            return 0;
        }
        // v counts the bytes of the current datagram not yet returned; a new datagram is received
        // only when it is 0.
        int remaining = this.v;
        DatagramPacket packet = this.p;
        if (remaining == 0) {
            try {
                DatagramSocket datagramSocket = this.r;
                datagramSocket.getClass();
                datagramSocket.receive(packet);
                int packetLength = packet.getLength();
                this.v = packetLength;
                bytesTransferred(packetLength);
            } catch (SocketTimeoutException e) {
                // No datagram within n milliseconds becomes code 2002; other I/O errors use 2001.
                throw new UdpDataSourceException(e, 2002);
            } catch (IOException e2) {
                throw new UdpDataSourceException(e2, 2001);
            }
        }
        int packetLength = packet.getLength();
        int unread = this.v;
        // Example: reads of length 500 on a 1200-byte datagram copy 500 bytes from offset 0 (v =
        // 700), then 500 from 500 (v = 200), then 200 from 1000. That leaves v = 0, so the next
        // call receives again.
        int min = Math.min(unread, length);
        // Copy from where the unread part of the last packet begins
        System.arraycopy(this.o, packetLength - unread, buffer, offset, min);
        this.v -= min;
        return min;
    }
}
