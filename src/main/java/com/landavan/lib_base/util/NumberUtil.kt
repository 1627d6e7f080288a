/*
 * Static helpers for validating a login name as a phone number or an email address, and for
 * reducing a timestamp string to its date.
 */
package com.landavan.lib_base.util

import android.util.Patterns
import java.time.OffsetDateTime
import java.util.regex.Pattern

class NumberUtil {
    companion object {
        /**
         * 判断用户名是否合法（手机号或邮箱）
         */
        fun isUserNameValid(username: String): Boolean {
            // Any name that fails the phone check must match the platform email pattern instead; a
            // name that passes is already non-blank, so it is accepted.
            return if (!isPhoneNum(username)) {
                Patterns.EMAIL_ADDRESS.matcher(username).matches()
            } else {
                username.isNotBlank()
            }
        }

        fun formatDate(timestamp: String): String {
            // The date is kept in the timestamp's own offset, not converted; input that is not
            // ISO-8601 with an offset throws.
            return OffsetDateTime.parse(timestamp).toLocalDate().toString()
        }

        /**
         * 判断手机号码是否符合格式
         *
         * @param phone
         * @return
         */
        fun isPhoneNum(phone: String?): Boolean {
            if (phone == null || phone.isEmpty()) {
                return false
            }
            // The pattern accepts exactly 11 digits whose first two are 13 to 19.
            val p = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$")
            val m = p.matcher(phone)
            return m.matches()
        }
    }
}
