#!/usr/bin/env python3
"""Stand-in for a WalletConnect v1 bridge server, which can't be had: a WebSocket relay of the clients'
messages ({topic, type, payload, silent}). A "sub" subscribes the socket to its topic and hands it the
messages kept for that topic; a "pub" goes to the topic's subscribers, or is kept until one comes.
Standard library only.

    python3 stubs/walletconnect/bridge.py --port 0       prints the port it listens on
    python3 stubs/walletconnect/bridge.py --for 'wc:…'   listens on the port of the bridge the link names
"""
import argparse
import base64
import hashlib
import json
import socketserver
import struct
import threading
from urllib.parse import parse_qs, urlparse

LOCK = threading.Lock()
SUBSCRIBERS = {}  # topic -> the sockets subscribed to it
KEPT = {}  # topic -> messages published while nobody was subscribed


class Handler(socketserver.StreamRequestHandler):
    def handle(self):
        headers = {}
        self.rfile.readline()
        for line in iter(self.rfile.readline, b'\r\n'):
            name, _, value = line.decode().partition(':')
            headers[name.strip().lower()] = value.strip()
        accept = base64.b64encode(hashlib.sha1(
            (headers['sec-websocket-key'] + '258EAFA5-E914-47DA-95CA-C5AB0DC85B11').encode()).digest())
        self.wfile.write(b'HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n'
                         b'Sec-WebSocket-Accept: ' + accept + b'\r\n\r\n')
        self.sending = threading.Lock()
        try:
            while True:
                opcode, data = self.read_frame()
                if opcode == 1:
                    self.relay(json.loads(data))
                elif opcode == 9:
                    self.send_frame(10, data)
                elif opcode == 8:
                    self.send_frame(8, data[:2])
                    break
        except (ConnectionError, ValueError):
            pass
        finally:
            with LOCK:
                for sockets in SUBSCRIBERS.values():
                    sockets.discard(self)

    def relay(self, message):
        topic = message['topic']
        with LOCK:
            if message['type'] == 'sub':
                SUBSCRIBERS.setdefault(topic, set()).add(self)
                deliveries = [(self, kept) for kept in KEPT.pop(topic, [])]
            elif message['type'] == 'pub':
                deliveries = [(socket, message) for socket in SUBSCRIBERS.get(topic, ())]
                if not deliveries:
                    KEPT.setdefault(topic, []).append(message)
            else:
                deliveries = []
        for socket, delivered in deliveries:
            socket.send_frame(1, json.dumps(delivered).encode())

    def read_frame(self):
        head = self.rfile.read(2)
        if len(head) < 2:
            raise ConnectionError('closed')
        length = head[1] & 0x7f
        if length == 126:
            length = struct.unpack('>H', self.rfile.read(2))[0]
        elif length == 127:
            length = struct.unpack('>Q', self.rfile.read(8))[0]
        mask = self.rfile.read(4) if head[1] & 0x80 else bytes(4)
        return head[0] & 0x0f, bytes(b ^ mask[i % 4] for i, b in enumerate(self.rfile.read(length)))

    def send_frame(self, opcode, data):
        n = len(data)
        size = bytes([n]) if n < 126 else struct.pack('>BH', 126, n) if n < 65536 else struct.pack('>BQ', 127, n)
        with self.sending:
            self.wfile.write(bytes([0x80 | opcode]) + size + data)


class Server(socketserver.ThreadingTCPServer):
    daemon_threads = True
    allow_reuse_address = True


def main():
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument('--port', type=int, default=0)
    parser.add_argument('--for', dest='link', help='a wc: link whose bridge is on this machine')
    args = parser.parse_args()
    port = urlparse(parse_qs(args.link.split('?', 1)[1])['bridge'][0]).port if args.link else args.port
    server = Server(('127.0.0.1', port), Handler)
    print(server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == '__main__':
    main()
