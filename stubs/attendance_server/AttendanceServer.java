package attendance_server;

import com.calvafen.attendancev2.xml.CXMLProcessor;
import com.calvafen.attendancev2.xml.CXmlAttendanceReq;
import com.calvafen.attendancev2.xml.CXmlAttendanceResp;
import com.calvafen.attendancev2.xml.CXmlGetNoScanOutListResp;
import com.calvafen.attendancev2.xml.CXmlGetUserGroupListReq;
import com.calvafen.attendancev2.xml.CXmlGetUserGroupListResp;
import com.calvafen.attendancev2.xml.CXmlGetUserListReq;
import com.calvafen.attendancev2.xml.CXmlGetUserListResp;
import com.calvafen.attendancev2.xml.CXmlNoScanOut;
import com.calvafen.attendancev2.xml.CXmlNoScanOutList;
import com.calvafen.attendancev2.xml.CXmlUser;
import com.calvafen.attendancev2.xml.CXmlUserGroupCodeList;
import com.calvafen.attendancev2.xml.CXmlUserList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.jdom.Element;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Stand-in for the attendance server: a small HTTP server on 127.0.0.1 that answers the XML
 * messages CIntegration posts (GetUserGroupListReq, GetUserListReq, and AttendanceReq by
 * FunctionCode). Users, groups, attendance records and the admin log are kept in memory, seeded
 * from a data file such as seed.txt beside this file.
 */
public class AttendanceServer implements HttpHandler {

	private static class User {
		String userNo, firstName, lastName, pin, groupCode;
		boolean isMustChangePin, isBreakIn;
	}

	private static class Record {
		String staffTimeId;
		User user;
		Calendar clockOn, clockOff;
	}

	private final HttpServer m_Server;
	private final Vector<String> m_Groups = new Vector<String>();
	private final LinkedHashMap<String, User> m_Users = new LinkedHashMap<String, User>();
	private final Vector<Record> m_Records = new Vector<Record>();
	private final Vector<String> m_AdminLog = new Vector<String>();

	/**
	 * Starts on the given port of 127.0.0.1, or on a free one for port 0.
	 */
	public AttendanceServer(int port, File seed) throws IOException {
		for (String line : Files.readAllLines(seed.toPath(), StandardCharsets.UTF_8)) {
			if (line.startsWith("group ")) {
				m_Groups.add(line.substring(6).trim());
			} else if (line.startsWith("user ")) {
				addUser(line.substring(5).trim());
			}
		}
		m_Server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		m_Server.createContext("/", this);
		m_Server.start();
	}

	/**
	 * The server link to enter in Settings.
	 */
	public String getLink() {
		return "http://127.0.0.1:" + m_Server.getAddress().getPort() + "/attendance";
	}

	public void stop() {
		m_Server.stop(0);
	}

	/**
	 * Adds a user given as a seed line: UserNo;first name;last name;PIN;group;must change PIN (1 or 0).
	 */
	public synchronized void addUser(String line) {
		String[] fields = line.split(";");
		User user = new User();
		user.userNo = fields[0];
		user.firstName = fields[1];
		user.lastName = fields[2];
		user.pin = fields[3];
		user.groupCode = fields[4];
		user.isMustChangePin = fields[5].equals("1");
		m_Users.put(user.userNo, user);
	}

	public synchronized void removeUser(String userNo) {
		m_Users.remove(userNo);
	}

	public synchronized Vector<String> getAdminLog() {
		return new Vector<String>(m_AdminLog);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Element request = CXMLProcessor.transformXMLStrtoElm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		Element reply = request == null ? null : answer(request);
		if (reply == null) {
			exchange.sendResponseHeaders(400, -1);
			exchange.close();
			return;
		}
		byte[] text = CXMLProcessor.transformXMLElmtoStr(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, text.length);
		OutputStream out = exchange.getResponseBody();
		out.write(text);
		out.close();
	}

	private synchronized Element answer(Element request) {
		if (request.getName().equals(CXmlGetUserGroupListReq.getNodeName())) {
			CXmlGetUserGroupListResp resp = new CXmlGetUserGroupListResp();
			CXmlUserGroupCodeList groupList = new CXmlUserGroupCodeList();
			for (String groupCode : m_Groups) {
				groupList.addToList(groupCode);
			}
			resp.setStatus(0);
			resp.setUserGroupCodeList(groupList);
			return resp.getElement();
		}
		if (request.getName().equals(CXmlGetUserListReq.getNodeName())) {
			CXmlGetUserListResp resp = new CXmlGetUserListResp();
			CXmlUserList userList = new CXmlUserList();
			for (User user : m_Users.values()) {
				CXmlUser xmlUser = new CXmlUser();
				xmlUser.setUserNo(user.userNo);
				xmlUser.setUserFirstName(user.firstName);
				xmlUser.setUserLastName(user.lastName);
				xmlUser.setPassword(user.pin);
				xmlUser.setUserGroupCode(user.groupCode);
				userList.addToList(xmlUser);
			}
			resp.setStatus(0);
			resp.setUserList(userList);
			return resp.getElement();
		}
		if (request.getName().equals(CXmlAttendanceReq.getNodeName())) {
			return answer(new CXmlAttendanceReq(request));
		}
		return null;
	}

	private Element answer(CXmlAttendanceReq req) {
		String function = req.getFunctionCode();
		Calendar logTime = req.getLogTime() == null ? Calendar.getInstance() : req.getLogTime();
		User user = req.getUserNo() == null ? null : m_Users.get(req.getUserNo());
		Record open = user == null ? null : findOpenRecord(user);
		CXmlAttendanceResp resp = new CXmlAttendanceResp();
		resp.setFunctionCode(function);
		resp.setStatus(0);

		if ("GetNoScanOutList".equals(function)) {
			Calendar since = Calendar.getInstance();
			since.add(Calendar.DATE, -Integer.parseInt(req.getReason()));
			CXmlNoScanOutList list = new CXmlNoScanOutList();
			for (Record record : m_Records) {
				if (record.clockOff == null && record.clockOn.after(since)) {
					CXmlNoScanOut noScanOut = new CXmlNoScanOut();
					noScanOut.setStaffTimeId(record.staffTimeId);
					noScanOut.setUserNo(record.user.userNo);
					noScanOut.setFirstName(record.user.firstName);
					noScanOut.setLastName(record.user.lastName);
					noScanOut.setClockOnDateTime(record.clockOn);
					list.addToList(noScanOut);
				}
			}
			CXmlGetNoScanOutListResp listResp = new CXmlGetNoScanOutListResp();
			listResp.setNoScanOutList(list);
			return listResp.getElement();
		} else if ("UpdateScanoutDateTime".equals(function)) {
			for (Record record : m_Records) {
				if (record.staffTimeId.equals(req.getReason()) && record.clockOff == null) {
					record.clockOff = logTime;
					return resp.getElement();
				}
			}
			return error(resp, "No open record " + req.getReason());
		} else if ("UpdateAttendanceAdminLog".equals(function) || "LogoutUser".equals(function)) {
			m_AdminLog.add(req.getUserNo() + ": " + ("LogoutUser".equals(function) ? "Logout" : req.getReason()));
			return resp.getElement();
		} else if (user == null) {
			return error(resp, "Unknown user " + req.getUserNo());
		} else if ("LoginUser".equals(function)) {
			if (!user.pin.equals(req.getReason())) {
				return error(resp, "Wrong Staff ID or PIN");
			}
			resp.setStatus(user.isMustChangePin ? 1 : 0);
		} else if ("UpdateLoginPIN".equals(function)) {
			user.pin = req.getReason();
			user.isMustChangePin = false;
		} else if ("GetAttendanceStatus".equals(function)) {
			resp.setIsClockIn(open != null);
			resp.setIsBreakIn(user.isBreakIn);
		} else if ("UpdateAttendanceLogClock".equals(function)) {
			if (open != null) {
				open.clockOff = logTime;
				user.isBreakIn = false;
			} else {
				Record record = new Record();
				record.staffTimeId = Integer.toString(m_Records.size() + 1);
				record.user = user;
				record.clockOn = logTime;
				m_Records.add(record);
			}
			resp.setIsClockIn(open == null);
		} else if ("UpdateAttendanceLogBreak".equals(function)) {
			if (open == null) {
				return error(resp, "Not clocked in");
			}
			user.isBreakIn = !user.isBreakIn;
			resp.setIsBreakIn(user.isBreakIn);
		} else {
			return error(resp, "Unknown function " + function);
		}
		return resp.getElement();
	}

	private Record findOpenRecord(User user) {
		for (Record record : m_Records) {
			if (record.user == user && record.clockOff == null) {
				return record;
			}
		}
		return null;
	}

	private static Element error(CXmlAttendanceResp resp, String message) {
		resp.setStatus(-1);
		resp.setErrorMessage(message);
		return resp.getElement();
	}
}
