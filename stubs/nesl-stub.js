// Stand-in for NeSL's servers and for the lender's internal return API, so that the service can be
// tried and tested on this machine. It is not NeSL's code: it is written from the service's calls,
// keeps what it is sent in memory, and speaks the same encryption and signatures.
// Settings: stubs/settings.json (clients, stamp duty users and rates); PORT and KEYS in the
// environment override its port and key folder (made by stubs/make-keys.sh).
// Start: node stubs/nesl-stub.js
'use strict';
const http = require('http');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const settings = JSON.parse(fs.readFileSync(path.join(__dirname, 'settings.json'), 'utf8'));
const port = Number(process.env.PORT || settings.port);
const keys = process.env.KEYS || settings.keys;
const neslPrivateKey = fs.readFileSync(path.join(keys, 'nesl-private.pem'));
const servicePublicKey = fs.readFileSync(path.join(keys, 'service-public.pem'));
const PKCS1 = crypto.constants.RSA_PKCS1_PADDING;

const transactions = {}; // e-sign transactions by txnID
const notifications = {}; // e-bank-guarantee notifications by txn_id
const returned = {}; // documents sent to the internal return API, by txnID
let counter = 0;

class NeslError extends Error {}
const fail = (code) => { throw new NeslError(code); };
const b64 = (text) => Buffer.from(text || '', 'base64');

// NeSL's private decryption of a PKCS#1 v1.5 block (type 2); Node refuses that padding for private
// decryption, so the block is opened raw and its padding taken off here.
function rsaPrivateDecrypt(data) {
  const block = crypto.privateDecrypt({ key: neslPrivateKey, padding: crypto.constants.RSA_NO_PADDING }, data);
  const end = block.indexOf(0, 2);
  if (block[0] !== 0 || block[1] !== 2 || end < 10) throw new Error('bad padding');
  return block.subarray(end + 1);
}

const sign = (text) => crypto.sign('sha256', Buffer.from(text), neslPrivateKey).toString('base64');
const verify = (text, signature) => {
  try { return crypto.verify('sha256', Buffer.from(text), servicePublicKey, b64(signature)); } catch (e) { return false; }
};

// Client whose api key and authorization the request carries (headers or form fields).
function client(fields) {
  const id = Object.keys(settings.clients).find((name) => settings.clients[name].apiKey === fields.apikey);
  if (!id || settings.clients[id].authorization !== fields.authorization) fail('ER00P9');
  return id;
}

// metaData "sessionKey:data": the session key's Base64 text, RSA-encrypted with the service's
// private key, and the JSON, AES-ECB encrypted under that key.
function openMetaData(metaData) {
  const [sessionKey, data] = metaData.split(':');
  if (!data) fail('ER00P15');
  let key;
  try { key = b64(crypto.publicDecrypt({ key: servicePublicKey, padding: PKCS1 }, b64(sessionKey)).toString()); } catch (e) { fail('ER00P19'); }
  try {
    const aes = crypto.createDecipheriv(`aes-${key.length * 8}-ecb`, key, null);
    return JSON.parse(Buffer.concat([aes.update(b64(data)), aes.final()]).toString());
  } catch (e) { return fail('ER00P15'); }
}

// Reply of the data and status calls, as the service's Utility.neslDecryption opens it.
function sealEcb(reply) {
  const text = JSON.stringify(reply);
  const key = crypto.randomBytes(32);
  const aes = crypto.createCipheriv('aes-256-ecb', key, null);
  return {
    sessionId: crypto.publicEncrypt({ key: servicePublicKey, padding: PKCS1 }, Buffer.from(key.toString('base64'))).toString('base64'),
    cipherText: Buffer.concat([aes.update(text), aes.final()]).toString('base64'),
    digisign: sign(text),
  };
}

// E-bank-guarantee envelope: AES-256-CBC under a key whose hex text is the key and whose first 16
// characters are the IV; the key text travels RSA-encrypted; the signature is over the plain JSON.
function openEgb(body) {
  let keyText;
  try { keyText = rsaPrivateDecrypt(b64(body.sessionId)).toString(); } catch (e) { fail('ER00P19'); }
  let text;
  try {
    const aes = crypto.createDecipheriv('aes-256-cbc', Buffer.from(keyText), Buffer.from(keyText.slice(0, 16)));
    text = Buffer.concat([aes.update(b64(body.ciphertext)), aes.final()]).toString();
  } catch (e) { fail('ER00P15'); }
  if (!verify(text, body.digisign)) fail('ER00P20');
  return JSON.parse(text);
}

function sealEgb(reply) {
  const text = JSON.stringify(reply);
  const keyText = crypto.randomBytes(16).toString('hex');
  const aes = crypto.createCipheriv('aes-256-cbc', Buffer.from(keyText), Buffer.from(keyText.slice(0, 16)));
  return {
    sessionId: crypto.publicEncrypt({ key: servicePublicKey, padding: PKCS1 }, Buffer.from(keyText)).toString('base64'),
    cipherText: Buffer.concat([aes.update(text), aes.final()]).toString('base64'),
    digisign: sign(text),
  };
}

// Transaction of the calling client, named by transId.
function transaction(body, clientId) {
  const txn = transactions[body.transId];
  if (!txn || txn.clientId !== clientId) fail('ER00J22');
  return txn;
}

// The signed JSON is the request less digisign; the status request leaves out its nulls.
function checkSignature(body, dropNulls) {
  const signed = {};
  for (const [name, value] of Object.entries(body)) {
    if (name !== 'digisign' && !(dropNulls && value === null)) signed[name] = value;
  }
  if (!verify(JSON.stringify(signed), body.digisign)) fail('ER00P20');
}

const pending = (txn) => txn.participants.filter((p) => !p.esignDate);

function create(form) {
  const missing = [['responseUrl', 'ER00P1'], ['clientId', 'ER00P2'], ['authorization', 'ER00P3'], ['apiKey', 'ER00P4'], ['metaData', 'ER00P5']]
    .find(([name]) => !form[name]);
  if (missing) fail(missing[1]);
  const clientId = form.clientId;
  const known = settings.clients[clientId];
  if (!known || known.apiKey !== form.apiKey) fail('ER00P9');
  if (known.authorization !== form.authorization) fail('ER00P16');
  const loan = openMetaData(form.metaData).loan;
  if (!loan) fail('ER00J1');
  if (!loan.txnID) fail('ER00J3');
  if (!Array.isArray(loan.prtcptentty) || loan.prtcptentty.length === 0) fail('ER00J7');
  if (transactions[loan.txnID]) fail('ER00S8');
  const created = new Date().toISOString();
  transactions[loan.txnID] = {
    clientId, created, txnID: loan.txnID, loanno: loan.loanno || null, snctnno: loan.snctnno || null,
    estamp: loan.estampFlag === 'Y',
    documents: (loan.documentdtls || []).map((d) => ({ documentID: d.documentID, prtcptenttyId: d.prtcptenttyId })),
    participants: loan.prtcptentty.map((p, i) => ({
      prtcptenttyId: p.prtcptenttyId, name: p.fulnm, pan: p.panno || null, rltnshp: p.reltocntrct || null,
      seqNo: String(p.seqno || i + 1), esignDate: null,
    })),
  };
  return loan.txnID;
}

function createPage(rspMsg, status, txnID) {
  return `<html><body><form method="post">
<input type="hidden" name="rspMsg" value="${rspMsg}"/>
<input type="hidden" name="status" value="${status}"/>
<input type="hidden" name="txnID" value="${String(txnID).replace(/[<>"&]/g, '')}"/>
</form></body></html>`;
}

function stampDuty(authHeader, body) {
  const [user, password] = Buffer.from((authHeader || '').replace(/^Basic /, ''), 'base64').toString().split(':');
  if (!user || settings.stampDutyUsers[user] !== password) return [401, { statusCode: 'ER00P16', statusMsg: 'Invalid Authorization' }];
  const amount = Number(body.consdration_amt);
  if (body.consdration_amt === null || body.consdration_amt === '' || !Number.isFinite(amount) || amount < 0) {
    return [400, { statusCode: 'ER00J94', statusMsg: 'Invalid Amount.' }];
  }
  const rate = (settings.stampDutyRates[body.state_code] || {})[body.article_id];
  if (rate === undefined) return [400, { statusCode: 'ER00J104', statusMsg: 'Invalid Article Code.' }];
  return [200, {
    txn_id: body.txn_id, state_code: body.state_code, article_id: body.article_id,
    consdration_amt: body.consdration_amt, stamp_duty: (amount * rate / 100).toFixed(2),
  }];
}

function egbNotification(n) {
  if (!n.txn_id) fail('ER00J3');
  const kept = notifications[n.txn_id] || { ebg_ref_no: `EBG${String(++counter).padStart(6, '0')}`, events: [] };
  kept.txn_id = n.txn_id;
  kept.party_dtls = (n.party_dtls || []).map((p) => ({ ...p, uin: `UIN${String(++counter).padStart(6, '0')}` }));
  kept.events.push({ dde_sbmtr_txnid: n.dde_sbmtr_txnid, executed_dt: n.executed_dt, loandtls: n.loandtls || [], requestdtls: n.requestdtls || null });
  notifications[n.txn_id] = kept;
  return { txn_id: kept.txn_id, ebg_ref_no: kept.ebg_ref_no, status: 'Received', party_dtls: kept.party_dtls.map((p) => ({ name: p.name, uin: p.uin })) };
}

function egbStatus(q) {
  const kept = notifications[q.txn_id] || Object.values(notifications).find((n) => n.ebg_ref_no === q.ebg_ref_no);
  if (!kept) fail('ER00J22');
  const last = kept.events[kept.events.length - 1];
  return {
    txn_id: kept.txn_id, ebg_ref_no: kept.ebg_ref_no, status: 'Received', notifications: kept.events.length,
    executed_dt: last.executed_dt, loandtls: last.loandtls, requestdtls: last.requestdtls,
  };
}

function retrieveParty(q) {
  const kept = notifications[q.txnId] || Object.values(notifications).find((n) => n.party_dtls.some((p) => p.uin === q.uin));
  const parties = kept ? kept.party_dtls.filter((p) => !q.uin || p.uin === q.uin) : [];
  if (parties.length === 0) fail('ER00J22');
  return { txnId: kept.txn_id, ebg_ref_no: kept.ebg_ref_no, party_dtls: parties };
}

function route(req, raw) {
  const url = req.url.split('?')[0];
  const json = () => JSON.parse(raw || '{}');
  const headers = { apikey: req.headers.apikey, authorization: req.headers.authorization };
  const link = url.match(/^\/nesl\/sign\/([^/]+)\/([^/]+)$/);
  if (req.method === 'GET' && link) {
    const txn = transactions[decodeURIComponent(link[1])];
    const participant = txn && txn.participants.find((p) => p.prtcptenttyId === decodeURIComponent(link[2]));
    if (!participant) return [404, 'Invalid Link', 'text/html'];
    participant.esignDate = participant.esignDate || new Date().toISOString();
    return [200, `<html><body>Signed by ${participant.name.replace(/[<>&]/g, '')}</body></html>`, 'text/html'];
  }
  if (req.method !== 'POST') return [404, { statusCode: 'ER00L02' }];
  switch (url) {
    case '/nesl/create': {
      const form = Object.fromEntries(new URLSearchParams(raw));
      try {
        return [200, createPage('Transaction created successfully', 'Success', create(form)), 'text/html'];
      } catch (e) {
        if (!(e instanceof NeslError)) throw e;
        return [200, createPage(e.message, 'Failure', ''), 'text/html'];
      }
    }
    case '/nesl/data': {
      const body = json();
      const txn = transaction(body, client(headers));
      checkSignature(body, false);
      return [200, sealEcb({
        transId: txn.txnID, loanno: txn.loanno, snctnno: txn.snctnno, created: txn.created, documents: txn.documents,
        participants: txn.participants.map((p) => ({ ...p, esignStatus: p.esignDate ? 'Completed' : 'Pending' })),
      })];
    }
    case '/nesl/status': {
      const body = json();
      const txn = transaction(body, client(headers));
      checkSignature(body, true);
      const docStatus = txn.participants.map((p) => ({
        signtryName: p.name, pan: p.pan, rltnshp: p.rltnshp, esignStatus: p.esignDate ? 'Completed' : 'Pending',
        esignDate: p.esignDate, estampStatus: txn.estamp ? 'Completed' : 'NA', estampDate: txn.estamp ? txn.created : null, seqNo: p.seqNo,
      }));
      const done = pending(txn).length === 0;
      return [200, sealEcb({ transId: txn.txnID, statusCode: done ? '001' : '002', statusMsg: done ? 'Completed' : 'Pending', estampCertificate: [], docStatus })];
    }
    case '/nesl/sign-url': {
      const txn = transaction(json(), client(headers));
      return [200, {
        transId: txn.txnID,
        signUrls: pending(txn).map((p) => ({
          prtcptenttyId: p.prtcptenttyId, signtryName: p.name,
          signUrl: `http://${req.headers.host}/nesl/sign/${encodeURIComponent(txn.txnID)}/${encodeURIComponent(p.prtcptenttyId)}`,
        })),
      }];
    }
    case '/nesl/retrigger': {
      const txn = transaction(json(), client(headers));
      return [200, { transId: txn.txnID, statusMsg: 'Signing link sent again', sentTo: pending(txn).map((p) => p.name) }];
    }
    case '/nesl/stamp-duty':
      return stampDuty(req.headers.authorization, json());
    case '/nesl/egb/notification':
      client(headers);
      return [200, sealEgb(egbNotification(openEgb(json())))];
    case '/nesl/egb/status':
      client(headers);
      return [200, sealEgb(egbStatus(openEgb(json())))];
    case '/nesl/egb/retrieve-party':
      client(headers);
      return [200, sealEgb(retrieveParty(openEgb(json())))];
    case '/internal/return-api': {
      const txnID = req.headers.txnid;
      const docs = json();
      if (!txnID || !Array.isArray(docs)) return [400, { status: 'txnID header and a list of documents are needed' }];
      returned[txnID] = (returned[txnID] || []).concat(docs);
      return [200, { txnID, status: 'Received', received: docs.length, total: returned[txnID].length }];
    }
    default:
      return [404, { statusCode: 'ER00L02' }];
  }
}

http.createServer((req, res) => {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    let status, body, type;
    try {
      [status, body, type] = route(req, Buffer.concat(chunks).toString());
    } catch (e) {
      // NeSL answers a refused data, status or EGB call with a statusCode alone.
      [status, body] = e instanceof NeslError ? [200, { statusCode: e.message }] : [400, { statusCode: 'ER00J1' }];
    }
    res.writeHead(status, { 'Content-Type': type || 'application/json' });
    res.end(typeof body === 'string' ? body : JSON.stringify(body));
    console.log(`${req.method} ${req.url} -> ${status}`);
  });
}).listen(port, '127.0.0.1', () => console.log(`NeSL stand-in listening on http://localhost:${port}`));
