# Stand-in for the web server behind the page: serves the files here, and for action=update keeps V under
# (instance_id, P) and answers with all the values it keeps.
import sys
from http.server import SimpleHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

kept = {}

class Handler(SimpleHTTPRequestHandler):
	def do_GET(self):
		q = parse_qs(urlsplit(self.path).query, True)
		if q.get('action') != ['update']:
			return super().do_GET()
		kept[q['instance_id'][0], q['P'][0]] = q['V'][0]
		self.send_response(200)
		self.send_header('Content-Type', 'text/plain')
		self.end_headers()
		self.wfile.write(repr(kept).encode())

ThreadingHTTPServer(('localhost', int(sys.argv[1])), Handler).serve_forever()
