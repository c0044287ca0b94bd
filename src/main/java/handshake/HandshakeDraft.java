package handshake;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import handshakes.HandshakeRequest;
import handshakes.HandshakeRequest2;
import handshakes.HandshakeResponse;
import handshakes.HandshakeResponseData;
import handshakes.Handshakedata;

import enums.HandshakeBuilder;
import enums.ReadyState;
import enums.Role;

import websocket.WebSocketImpl;
import framing.Framedata;
import contentcapture.SubscriptionWrapper;

import org.java_websocket.exceptions.IncompleteHandshakeException;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidHandshakeException;

/**
 * Base for a handshake draft; role decides whether parseHandshake reads a server response or a
 * client request.
 */
public abstract class HandshakeDraft
{
	public Role role = null;
    public ReadyState readyState = null;

	@Override
	public String toString() 
	{
		return getClass().getSimpleName();
	}

	/**
	 * simply consumes a line out of the buffer. The "\r\n" is consumed but not included in the result.
	 * @param buffer input buffer
	 * @return one line in the buffer as a string, null if crlf is missing.
	 */
	public static String readLine(ByteBuffer buffer) 
	{
		ByteBuffer sbuf = ByteBuffer.allocate(buffer.remaining());
		byte prev;
		// Starts as a byte other than '\r' so the first byte read can never complete a line end.
		byte cur = '0';
		while (buffer.hasRemaining()) 
		{
			prev = cur;
			cur = buffer.get();
			sbuf.put(cur);
			if (prev == '\r' && cur == '\n') 
			{
				// Cuts the trailing "\r\n" from the result; a bare "\n" without a preceding '\r'
				// does not end a line.
				sbuf.limit(sbuf.position() - 2);
				sbuf.position(0);
				return new String(sbuf.array(), 0, sbuf.limit(), StandardCharsets.US_ASCII);
			}
		}
		// no line end found: rewind so that no bytes get lost
		buffer.position(buffer.position() - sbuf.position());
		// The buffer is back at its starting position here, so a later call can retry once more
		// bytes arrive.
		return null;
	}

	public static List<ByteBuffer> buildHandshakeBuffers(Handshakedata data)
	{
		StringBuilder bui = new StringBuilder(100);
		if( data instanceof HandshakeRequest )
		{
			bui.append( "GET " ).append( ( (HandshakeRequest) data ).getResourceDescriptor() ).append( " HTTP/1." ).append( 1 );
		}
		else if( data instanceof HandshakeResponse )
			bui.append( "HTTP/1.1 101 " ).append( ( (HandshakeResponse) data ).getHttpStatusMessage() );
		else 
			throw new IllegalArgumentException( "unknown role" );
		
		bui.append( "\r\n" );
		for( Iterator<String> it = data.iterateHttpFieldNames(); it.hasNext(); )
		{
			String fieldname = it.next();
			String fieldvalue = data.getFieldValue( fieldname );
			bui.append( fieldname ).append( ": " ).append( fieldvalue ).append( "\r\n" );
		}
		bui.append( "\r\n" );
		
		String stringBuffer = bui.toString();
		// Characters outside US-ASCII are encoded as '?', so field names, values and descriptors
		// should be ASCII.
		byte[] byteBuffer = stringBuffer.getBytes(StandardCharsets.US_ASCII);
		
		ByteBuffer byteBufferFromByte = ByteBuffer.allocate(byteBuffer.length);
		// Flipped so the buffer is ready to be read from position 0.
		byteBufferFromByte.put(byteBuffer).flip();
		
		return Collections.singletonList( byteBufferFromByte );
	}

	public final SubscriptionWrapper parseHandshake( ByteBuffer subscriptionReceiveBuffer ) throws InvalidHandshakeException 
	{
		//A handshake's sender is by definition either a web server (in server mode) or a client (in client mode), so the role field tells this sender's handshake role
		Role role = this.role;
		//We need the SubscriptionWrapper in the if/else concerning HandshakeResponse/HandshakeRequest subclasses, so we have to declare it first
		SubscriptionWrapper subscriptionWrapper;
		// On a missing line end, passes the current capacity plus 128 as the size hint.
		String firstLine = readLine( subscriptionReceiveBuffer );
		if( firstLine == null ) 
			throw new IncompleteHandshakeException( subscriptionReceiveBuffer.capacity() + 128 );
		// The limit of 3 keeps spaces in the last token: "HTTP/1.1 101 Switching Protocols" gives
		// "HTTP/1.1", "101", "Switching Protocols".
		String[] firstLineTokens = firstLine.split( " ", 3 );//eg. GET /chat HTTP/1.1
		if( firstLineTokens.length != 3 ) 
			throw new InvalidHandshakeException();
		// Any role other than CLIENT, including null, parses the data as a GET request.
		if( role == Role.CLIENT ) 
		{
			//translating/parsing the firstLineTokens to read back handshake data
			//read the HTTP response status code
			if( !"101".equals( firstLineTokens[ 1 ] ) ) 
				throw new InvalidHandshakeException( "Invalid status code received: " + firstLineTokens[ 1 ] + " Status line: " + firstLine);
			//read the HTTP protocool identifier which should be "HTTP/1.1"
			if( !"HTTP/1.1".equalsIgnoreCase( firstLineTokens[ 0 ] ) ) 
				throw new InvalidHandshakeException( "Invalid status line received: " + firstLineTokens[ 0 ] + " Status line: " + firstLine );
			//we assume "Switching Protocols"
			HandshakeResponseData HandshakeResponseData = new HandshakeResponseData( 4 );
			//the status code is parsed but not stored
			Short.parseShort( firstLineTokens[ 1 ] );
			HandshakeResponseData.httpStatusMessage = firstLineTokens[ 2 ];
			//because a web server is requesting this connection, we must be in client mode
			subscriptionWrapper = HandshakeResponseData;
		}
		else 
		{
			//translating/parsing the firstLineTokens to read back handshake data
			if( !"GET".equalsIgnoreCase( firstLineTokens[ 0 ] ) ) 
				throw new InvalidHandshakeException( "Invalid request method received: " + firstLineTokens[ 0 ] + " Status line: " + firstLine );
			if( !"HTTP/1.1".equalsIgnoreCase( firstLineTokens[ 2 ] ) ) 
				throw new InvalidHandshakeException( "Invalid status line received: " + firstLineTokens[ 2 ] + " Status line: " + firstLine );
			HandshakeRequest2 HandshakeRequest2 = new HandshakeRequest2();
			String resourceDescriptor = firstLineTokens[ 1 ];
			if( resourceDescriptor == null )
				throw new IllegalArgumentException( "http resource descriptor must not be null" );
			HandshakeRequest2.resourceDescriptor = resourceDescriptor;
			//because our client is requesting this connection, we must be in server mode
			subscriptionWrapper = HandshakeRequest2;
		}
		
		//Read all the header fields
		String line = readLine( subscriptionReceiveBuffer );
		// An empty line ends the header block. On an incomplete handshake, every complete line
		// already read stays consumed; only the unfinished line is rewound.
		while( line != null && line.length() > 0 ) 
		{
			// The limit of 2 keeps colons in the value, so "Host: a:80" gives "Host" and " a:80".
			// Only leading spaces are stripped. A repeated field name is joined to the earlier
			// value with "; ". httpFields must be a TreeMap or the cast below fails.
			String[] pair = line.split(":", 2);
			if( pair.length != 2 ) 
				throw new InvalidHandshakeException( "not an http header" );
			// If there is already an identical field (key?), they get appended together, seperated with a ";"
			if( ( (TreeMap) subscriptionWrapper.httpFields ).containsKey( pair[ 0 ] ) )
				subscriptionWrapper.put2(pair[ 0 ], subscriptionWrapper.getFieldValue( pair[ 0 ] ) + "; " + pair[ 1 ].replaceFirst("^ +","") );
			else
				subscriptionWrapper.put2(pair[ 0 ], pair[ 1 ].replaceFirst("^ +",""));//eg. Upgrade: websocket
			line = readLine( subscriptionReceiveBuffer );
		}
		
        // line is null if and only if (!) "\r\n" wasn't found, i.e. the Net.Buffer doesn't contain the full handshake yet, so it has to wait for the next batch of data
		if( line == null )
			throw new IncompleteHandshakeException();
		return subscriptionWrapper;
	}

	public abstract HandshakeBuilder acceptHandshakeAsClient( HandshakeRequest2 request, HandshakeResponse response ) throws InvalidHandshakeException;
	
	public abstract HandshakeBuilder acceptHandshakeAsServer( HandshakeRequest request ) throws InvalidHandshakeException;

	public abstract DraftInstance getDraftInstance();

	public abstract HandshakeRequest2 postProcessHandshakeRequest( HandshakeRequest2 request ) throws InvalidHandshakeException;

	public abstract List<Framedata> translateFrame( ByteBuffer buffer  ) throws InvalidDataException;

    public abstract void reset();

    public abstract List<Framedata> createFrames( ByteBuffer binary, boolean mask );

    public abstract List<Framedata> createFrames( String text, boolean mask );

    public abstract void processFrame(WebSocketImpl webSocketImpl, Framedata frame) throws InvalidDataException;

    public abstract ByteBuffer createBinaryFrame( Framedata framedata );
	
}
