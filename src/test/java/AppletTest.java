/*
 * Hosts each applet in a fake browser and checks what it does there: which pages Refresher shows,
 * and the answer SubmitToServer's Send gets back from a local echo server.
 */
import static org.junit.Assert.assertEquals;

import java.applet.*;
import java.io.*;
import java.lang.reflect.Proxy;
import java.net.*;
import java.util.Vector;
import org.junit.Test;

public class AppletTest {

	/**
	 * Every showDocument target from the hosted applets, in call order.
	 */
	Vector<Object> shown = new Vector<>();

	// Plays the browser: document base, instance_id, and a record of each showDocument.
	<T extends Applet> T host(T a, String sBase) throws Exception {
		URL uBase = new URL(sBase);
		// One proxy acts as both stub and context, so getAppletContext returns the proxy itself;
		// any other method answers null.
		a.setStub((AppletStub) Proxy.newProxyInstance(null, new Class[] { AppletStub.class, AppletContext.class }, (p, m, args) -> {
			switch (m.getName()) {
			case "getAppletContext": return p;
			case "getDocumentBase": return uBase;
			case "getParameter": return args[0].equals("instance_id") ? "7" : null;
			case "showDocument": shown.add(args[0]);
			}
			return null;
		}));
		return a;
	}

	@Test
	public void refresherShowsItsPageUnlessStopped() throws Exception {
		Refresher r = host(new Refresher(), "http://h/a"), s = host(new Refresher(), "http://h/b");
		r.start();
		s.start();
		// Only r is left running, so after 32 seconds the list must hold just its page.
		s.stop();
		Thread.sleep(32000);
		assertEquals("[http://h/a]", shown.toString());
	}

	@Test
	public void sendReturnsTheAnswer() throws Exception {
		ServerSocket ss = new ServerSocket(0);
		new Thread(() -> {
			while (true)
				try (Socket c = ss.accept()) {
					String sLine = new BufferedReader(new InputStreamReader(c.getInputStream())).readLine();
					OutputStream os = c.getOutputStream();
					// The request line comes back as the body in two writes 100 ms apart, e.g.
					// "GET /p?ac" then the rest, so Send must read past the first chunk.
					os.write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\n\r\n" + sLine.substring(0, 9)).getBytes());
					os.flush();
					Thread.sleep(100);
					os.write(sLine.substring(9).getBytes());
				} catch (Exception e) {
				}
		}).start();
		SubmitToServer a = host(new SubmitToServer(), "http://h/");
		// The expected line drops the host's query x=1, takes instance_id 7 from the stub, and
		// encodes a space as "+".
		String sHost = "http://localhost:" + ss.getLocalPort() + "/p?x=1", sLine = "GET /p?action=update&instance_id=7&AT=s&V=\"%s\"&P=f&DT=t HTTP/1.1";
		assertEquals(String.format(sLine, "a+b"), a.Send(sHost, "s", "f", "a b", "t"));
		assertEquals(String.format(sLine, ""), a.Send(sHost, "s", "f", null, "t"));
		// An empty host makes Send answer "E".
		assertEquals("E", a.Send("", "s", "f", "v", "t"));
	}

}
