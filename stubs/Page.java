// Stand-in for the page script: hands SubmitToServer its instance_id, calls Send and prints what it returns.
import java.applet.*;
import java.lang.reflect.Proxy;

public class Page {

	public static void main(String[] a) {
		SubmitToServer s = new SubmitToServer();
		s.setStub((AppletStub) Proxy.newProxyInstance(null, new Class[] { AppletStub.class }, (p, m, x) -> "instance_id".equals(x[0]) ? a[1] : null));
		System.out.println(s.Send(a[0], a[2], a[3], a[4], a[5]));
	}

}
