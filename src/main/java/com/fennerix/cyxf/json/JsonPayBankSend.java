package com.fennerix.cyxf.json;

/**
 * Bank-card payment confirmed with the SMS code (Api.smsPay): only code (1 is success) and msg are
 * read.
 */
public class JsonPayBankSend extends BaseJsonCode1 {
}
