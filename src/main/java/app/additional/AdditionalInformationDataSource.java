package app.additional;

import com.welroza.mybeautip.models.dto.AdditionalInformationItem;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import survey.InformationResult;

/**
 * Every operation returns a Flow; saving takes a single item per call.
 */
public interface AdditionalInformationDataSource {
  Flow<InformationResult> getAdditionalInformationItems();
  Flow<AdditionalInformationItem> getAdditionalInformation();
  Flow<Unit> saveAdditionalInformation(AdditionalInformationItem additionalInformationItem);
}
