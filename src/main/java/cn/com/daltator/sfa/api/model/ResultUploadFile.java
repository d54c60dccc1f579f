package cn.com.daltator.sfa.api.model;

import cn.com.daltator.lib_module.bean.ResultBase;

public class ResultUploadFile extends ResultBase {

	/**
	 * Upload result: the stored file name and path, plus the AI check flags.
	 */
	public ResultUploadFileData data;

	public static class ResultUploadFileData {
		public String fileName;
		public String filePath;
		public ResultUploadFileAiResponse aiResponse;
	}

	/**
	 * AI反馈，是否摩尔纹，是否人脸
	 */
	public static class ResultUploadFileAiResponse {
		public int is_face_det;
		public int is_moire;
	}
}
