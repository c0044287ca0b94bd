package app.firebase

// このファイルの内容は、次の2つのフィールド（NULL許容型）を持つクラス「FirebaseInstallationId」を定義します。
// 1. fid (Firebase インストール ID ）
// 2. authToken (インストールのトークン）
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
