/*
 * A service under this app's package that adds nothing to YYService.
 */
package com.valtetia.main.service;

import com.app.baseproduct.service.YYService;

public class CardService extends YYService {
}
