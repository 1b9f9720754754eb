// Stands in for the app's own servers (api./graph./utcc./img.videoweibo.example): the password
// reset by e-mail. The new password goes to the account's address, kept in Store.mails.
package com.calnoto.server;

import static com.calnoto.server.JsonText.obj;

final class PasswordMailApi {

	private PasswordMailApi() {
	}

	static void register(CalnotoServer s, final Store st) {
		s.on("api", "/user/4/1/findpassword_by_email.json", r -> {
			String email = r.need("email").trim();
			for (User u : st.users.values()) {
				if (u.email.length() > 0 && u.email.equalsIgnoreCase(email)) {
					u.password = st.newSecret().substring(0, 8);
					st.mails.put(u.email, u.password);
					return obj("result", true);
				}
			}
			return obj("result", false);
		});
	}
}
