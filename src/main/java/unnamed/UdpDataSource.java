/*
 * Reads a UDP stream one datagram at a time. open binds a socket to the URI's host and port, and
 * joins the group when the address is multicast. read hands out each received packet's bytes
 * across as many calls as needed, and close leaves the group and releases the socket.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.datasource.UdpDataSource$UdpDataSourceException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

/**
 * A UDP data source.
 */
public final class UdpDataSource extends BaseDataSource {
	public final DatagramPacket packet;

	/**
	 * Receive buffer backing packet; a datagram longer than 2000 bytes is truncated on receive.
	 */
	public final byte[] packetBuffer = new byte[2000];
	public DatagramSocket socket;
	public MulticastSocket multicastSocket;
	public InetAddress address;
	/**
	 * Unread bytes left in the last packet; zero makes the next non-empty read wait for a new
	 * datagram.
	 */
	public int packetRemaining;
	public boolean opened;
	public Uri uri;

	public UdpDataSource() {
		super(true);
		packet = new DatagramPacket(packetBuffer, 0, 2000);
	}

	@Override
	public final long open(DataSpec dataSpec) throws UdpDataSource$UdpDataSourceException {
		uri = dataSpec.uri;
		String host = uri.getHost();
		// A URI without a host fails here with NullPointerException.
		host.getClass();
		int port = uri.getPort();

		transferInitializing();

		try {
			address = InetAddress.getByName(host);
			InetSocketAddress socketAddress = new InetSocketAddress(address, port);
			if (address.isMulticastAddress()) {
				multicastSocket = new MulticastSocket(socketAddress);
				multicastSocket.joinGroup(address);
				socket = multicastSocket;
			} else {
				socket = new DatagramSocket(socketAddress);
			}
			// Each receive blocks for at most 8000 ms before a SocketTimeoutException.
			socket.setSoTimeout(8 * 1000);
		} catch (SecurityException e) {
			throw new UdpDataSource$UdpDataSourceException(
					2006, e);
		} catch (IOException e) {
			throw new UdpDataSource$UdpDataSourceException(
					2001, e);
		}

		opened = true;
		transferStarted(dataSpec);
		// -1 signals that the total length is not known.
		return -1L;
	}

	@Override
	public final int read(byte[] buffer, int offset, int readLength) throws UdpDataSource$UdpDataSourceException {
		// A zero-length request returns before touching the socket, so it never blocks.
		if (readLength == 0) {
			return 0;
		} else if (packetRemaining == 0) {
			// We've read all of the data from the current packet. Get another.
			try {
				socket.receive(packet);
			} catch (SocketTimeoutException e) {
				throw new UdpDataSource$UdpDataSourceException(
						2002, e);
			} catch (IOException e) {
				throw new UdpDataSource$UdpDataSourceException(
						2001, e);
			}
			packetRemaining = packet.getLength();
			bytesTransferred(packetRemaining);
		}

		// Example: a 1500-byte packet read with readLength 1000 copies bytes 0..999 and leaves
		// 500; the next call starts at offset 1500 - 500 = 1000.
		int packetOffset = packet.getLength() - packetRemaining;
		int bytesToRead = Math.min(packetRemaining, readLength);
		System.arraycopy(packetBuffer, packetOffset, buffer, offset, bytesToRead);
		packetRemaining -= bytesToRead;
		return bytesToRead;
	}

	@Override
	public final Uri getUri() {
		return uri;
	}

	@Override
	public final void close() {
		uri = null;
		if (multicastSocket != null) {
			try {
				multicastSocket.leaveGroup(address);
			} catch (IOException e) {
				// Do nothing.
			}
			multicastSocket = null;
		}
		if (socket != null) {
			socket.close();
			socket = null;
		}
		address = null;
		packetRemaining = 0;
		// The opened check keeps transferEnded from running for a source that never finished open
		// or was already closed.
		if (opened) {
			opened = false;
			transferEnded();
		}
	}

}
