/*
 * Client-to-server request carrying newspaper contents plus a flag that asks the server to sign
 * it; ModNetworking sanitises both before use.
 */
package com.owen.cameramod.net;

import com.owen.cameramod.CameraMod;
import com.owen.cameramod.component.NewspaperData;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record NewspaperSavePayload(NewspaperData data, boolean sign) implements class_8710 {
	public static final class_8710.class_9154<NewspaperSavePayload> ID = new class_8710.class_9154<>(CameraMod.id("newspaper_save"));
	/**
	 * Fields are written and read in the listed order, data through NewspaperData.PACKET_CODEC
	 * first, then sign.
	 */
	public static final class_9139<ByteBuf, NewspaperSavePayload> CODEC = class_9139.method_56435(
			NewspaperData.PACKET_CODEC, NewspaperSavePayload::data,
			class_9135.field_48547, NewspaperSavePayload::sign,
			NewspaperSavePayload::new);

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}
}
