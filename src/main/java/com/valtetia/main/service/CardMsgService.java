/*
 * A service under this app's package that adds nothing to MsgIntentService.
 */
package com.valtetia.main.service;

import com.app.msg.MsgIntentService;

public class CardMsgService extends MsgIntentService {
}
